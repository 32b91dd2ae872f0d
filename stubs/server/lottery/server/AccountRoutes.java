// Part of the stand-in for the lottery platform server: settings, about and contact texts, feedback, passwords, security questions, bank cards, withdraw, recharge, domains.
package lottery.server;

/** Part of the platform server stand-in: the paths of settings, about and contact texts, feedback, passwords, security questions, bank cards, withdraw, recharge, domains. */
class AccountRoutes {

    static void register(PlatformServer server) {
    }
}
