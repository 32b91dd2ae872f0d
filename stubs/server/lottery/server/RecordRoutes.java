// Part of the stand-in for the lottery platform server: betting, account, recharge, withdraw and chase records, messages, lucky bet, profit, rebate and Yue Bao.
package lottery.server;

/** Part of the platform server stand-in: the paths of betting, account, recharge, withdraw and chase records, messages, lucky bet, profit, rebate and Yue Bao. */
class RecordRoutes {

    static void register(PlatformServer server) {
    }
}
