/*
 * Stand-in for the app's backend server, one section of it: the paths of jobs 3-13, 15, 16, 24, 58-60, 62, 74, 78: home, tabs, stores, links and push.
 * Registered on the Store, whose members and helpers it uses.
 */
package backend;

class HomeRoutes {

    private final Store store;

    HomeRoutes(Store store) {
        this.store = store;
        // the home's flash-sale goods lookups are the goods section's
        store.addSeed("/home-seed.json");
    }
}
