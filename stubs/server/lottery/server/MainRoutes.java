// Part of the stand-in for the lottery platform server: the main screen, the offers tab and the mine tab (user info, sign-in, balance transfer back).
package lottery.server;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.json.JSONObject;

/** Part of the platform server stand-in: the paths of the main screen, the offers tab and the mine tab (user info, sign-in, balance transfer back). */
class MainRoutes {

    static void register(PlatformServer server) {
        ServerState state = server.state;

        // The mine tab's balance is the sum of four parts; the stand-in keeps one balance, all of it recharge.
        server.handle("member/account/get-balance", exchange -> balance(exchange.requireUser(), new JSONObject()));

        server.handle("member/account/get-user-info", exchange -> {
            ServerState.User user = exchange.requireUser();
            JSONObject data = balance(user, new JSONObject()).put("nickname", user.name).put("user_type", user.type)
                    .put("set_security", user.securityAnswers.isEmpty() ? 0 : 1)
                    .put("pay", user.payPassword == null ? "0" : "1")
                    .put("creditApply", user.creditLine.toPlainString()).put("creditBorrow", "0")
                    .put("isSign", today().equals(state.signedOn.get(user)) ? 1 : 0)
                    .put("userLevel", level(state, user)).put("isNeedScore", 1)
                    .put("scoreAll", state.scores.getOrDefault(user, 0))
                    .put("nextLevelDownScore", level(state, user) * LEVEL_SCORE)
                    .put("unread", 0).put("unReadTalk", 0).put("unReadTask", 0).put("unReadSalaryCount", 0)
                    .put("lucky_order", 0).put("pay_url", "")
                    .put("creditWarning", new JSONObject().put("show_notice", 0).put("notice", ""));
            return data;
        });

        // The daily sign-in adds growth score once a day.
        server.handle("score/score/sign-task", exchange -> {
            ServerState.User user = exchange.requireUser();
            if (user.type == 3) {
                throw LoginRoutes.refused("试玩用户没有此操作权限！");
            }
            if (today().equals(state.signedOn.put(user, today()))) {
                throw LoginRoutes.refused("今日已签到");
            }
            state.scores.merge(user, SIGN_SCORE, Integer::sum);
            return new JSONObject().put("score", String.valueOf(SIGN_SCORE));
        });

        // Moves what the user holds in third-party games (type 2: out; company 0: every game) back to the balance.
        server.handle("game/transfer/quick-transfer", exchange -> {
            ServerState.User user = exchange.requireUser();
            BigDecimal held = state.gameBalances.getOrDefault(user, BigDecimal.ZERO);
            if (!"2".equals(exchange.param("type")) || !"0".equals(exchange.param("company_id"))) {
                throw LoginRoutes.refused("参数错误");
            }
            if (held.signum() == 0) {
                throw LoginRoutes.refused("游戏中没有可转出的余额");
            }
            state.gameBalances.remove(user);
            state.move(user, "transfer_in", held, "游戏资金转回");
            return null;
        });
    }

    /** Growth score that a daily sign-in gives. */
    static final int SIGN_SCORE = 10;

    /** Growth score a level: level n starts at (n - 1) * LEVEL_SCORE. */
    static final int LEVEL_SCORE = 100;

    static int level(ServerState state, ServerState.User user) {
        return 1 + state.scores.getOrDefault(user, 0) / LEVEL_SCORE;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    private static JSONObject balance(ServerState.User user, JSONObject data) throws org.json.JSONException {
        return data.put("recharge", user.balance.toPlainString()).put("bonus", "0").put("commission", "0")
                .put("handsel", BigDecimal.ZERO.toPlainString());
    }
}
