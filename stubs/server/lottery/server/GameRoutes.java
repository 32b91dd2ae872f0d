// Part of the stand-in for the lottery platform server: third-party games and the lottery chat rooms.
package lottery.server;

/** Part of the platform server stand-in: the paths of the third-party games and the lottery chat rooms. */
class GameRoutes {

    static void register(PlatformServer server) {
    }
}
