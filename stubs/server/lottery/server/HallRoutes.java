// Part of the stand-in for the lottery platform server: the lottery hall, draws (periods, countdowns, results, odds) computed from the clock, bets and chases, trends, open results, third-party games and chat rooms.
package lottery.server;

/** Part of the platform server stand-in: the paths of the lottery hall, draws (periods, countdowns, results, odds) computed from the clock, bets and chases, trends, open results, third-party games and chat rooms. */
class HallRoutes {

    static void register(PlatformServer server) {
    }
}
