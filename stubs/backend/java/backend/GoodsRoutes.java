/*
 * Stand-in for the app's backend server, one section of it: the paths of jobs 14, 17-23, 25, 26, 67, 69, 77, 79: goods, carts and search.
 * Registered on the Store, whose members and helpers it uses.
 */
package backend;

class GoodsRoutes {

    private final Store store;

    GoodsRoutes(Store store) {
        this.store = store;
    }
}
