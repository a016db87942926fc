/*
 * Stand-in for the app's backend server, one section of it: the paths of jobs 36-44, 66, 68: coupons and gift cards.
 * Registered on the Store, whose members and helpers it uses.
 */
package backend;

class CouponRoutes {

    private final Store store;

    CouponRoutes(Store store) {
        this.store = store;
    }
}
