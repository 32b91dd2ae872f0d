// Part of the stand-in for the lottery platform server: settings, about and contact texts, feedback, passwords, security questions, bank cards, withdraw, recharge, domains.
package lottery.server;

/** Part of the platform server stand-in: the paths of settings, about and contact texts, feedback, passwords, security questions, bank cards, withdraw, recharge, domains. */
class AccountRoutes {

    static void register(PlatformServer server) {
        ServerState state = server.state;

        server.handle("member/account/logout", exchange -> {
            state.closeSession(exchange.header("token"));
            state.closeSession(exchange.cookie(Exchange.SESSION_COOKIE));
            return null;
        });
        server.handle("score/score/cache-task", exchange -> {
            if (!state.cacheTasks.add(exchange.requireUser())) {
                throw LoginRoutes.refused("已添加过清除缓存任务");
            }
            return null;
        });
    }
}
