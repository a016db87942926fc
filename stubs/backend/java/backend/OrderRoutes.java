/*
 * Stand-in for the app's backend server, one section of it: the paths of jobs 31-35, 71: orders and after-sales.
 * Registered on the Store, whose members and helpers it uses.
 */
package backend;

class OrderRoutes {

    private final Store store;

    OrderRoutes(Store store) {
        this.store = store;
    }
}
