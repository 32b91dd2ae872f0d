// Part of the stand-in for the lottery platform server: the agent center, subordinates, reports, invitation codes, commission, exclusive domains, share and apply agent.
package lottery.server;

/** Part of the platform server stand-in: the paths of the agent center, subordinates, reports, invitation codes, commission, exclusive domains, share and apply agent. */
class AgentRoutes {

    static void register(PlatformServer server) {
    }
}
