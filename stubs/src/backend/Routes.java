/*
 * Part of the STAND-IN backend (see Backend.java): the one place where each area's endpoints are
 * registered.
 */
package backend;

final class Routes {
    static void register() {
        Account.register();
        Orders.register();
        Finance.register();
        Profile.register();
        Messages.register();
        Carrier.register();
        Station.register();
    }

    private Routes() {
    }
}
