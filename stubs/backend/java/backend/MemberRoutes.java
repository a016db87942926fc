/*
 * Stand-in for the app's backend server, one section of it: the paths of jobs 45-57, 61, 63-65, 70, 73: member, points, recharge and account.
 * Registered on the Store, whose members and helpers it uses.
 */
package backend;

class MemberRoutes {

    private final Store store;

    MemberRoutes(Store store) {
        this.store = store;
    }
}
