// Part of the stand-in for the lottery platform server: member level and tasks, credit line and loans, buying plans and the activity center.
package lottery.server;

/** Part of the platform server stand-in: the paths of member level and tasks, credit line and loans, buying plans and the activity center. */
class LevelRoutes {

    static void register(PlatformServer server) {
    }
}
