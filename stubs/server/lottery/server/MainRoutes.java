// Part of the stand-in for the lottery platform server: the main screen, the offers tab and the mine tab (user info, sign-in, balance transfer back).
package lottery.server;

/** Part of the platform server stand-in: the paths of the main screen, the offers tab and the mine tab (user info, sign-in, balance transfer back). */
class MainRoutes {

    static void register(PlatformServer server) {
    }
}
