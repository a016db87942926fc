/*
 * Stand-in for the app's backend server, one section of it: the paths of jobs 27-30, 72, 75, 76: checkout and pay of every kind.
 * Registered on the Store, whose members and helpers it uses.
 */
package backend;

class PayRoutes {

    private final Store store;

    PayRoutes(Store store) {
        this.store = store;
    }
}
