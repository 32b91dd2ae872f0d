// Part of the stand-in for the lottery platform server: the first page (banner, notices, winners), lucky money and the championship.
package lottery.server;

/** Part of the platform server stand-in: the paths of the first page (banner, notices, winners), lucky money and the championship. */
class FirstPageRoutes {

    static void register(PlatformServer server) {
    }
}
