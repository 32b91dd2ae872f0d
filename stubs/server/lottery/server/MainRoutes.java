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

        // The mine tab's user info: the level and credit fields come from the member level's rules (LevelRoutes).
        server.handle("member/account/get-user-info", exchange -> {
            ServerState.User user = exchange.requireUser();
            JSONObject data = balance(user, new JSONObject()).put("nickname", user.name).put("user_type", user.type)
                    .put("set_security", user.securityAnswers.isEmpty() ? 0 : 1)
                    .put("pay", user.payPassword == null ? "0" : "1")
                    .put("isSign", today().equals(state.signedOn.get(user)) ? 1 : 0)
                    .put("unread", RecordRoutes.unreadLetters(state, user)).put("unReadTalk", RecordRoutes.unreadTalk(state, user))
                    .put("lucky_order", RecordRoutes.luckyOrders(state, user)).put("pay_url", "");
            return LevelRoutes.levelInfo(state, user, data);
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
            ServerState.ScoreRecord record = new ServerState.ScoreRecord();
            record.user = user;
            record.job = "每日签到";
            record.score = SIGN_SCORE;
            record.time = System.currentTimeMillis() / 1000;
            state.scoreRecords.add(record);
            return new JSONObject().put("score", String.valueOf(SIGN_SCORE));
        });

        // Type 1 takes the whole balance into a game firm's wallet; type 2 (company 0: every game)
        // brings what the user holds in third-party games back to the balance.
        server.handle("game/transfer/quick-transfer", exchange -> {
            ServerState.User user = exchange.requireUser();
            String type = exchange.param("type");
            if ("1".equals(type)) {
                BigDecimal amount = user.balance;
                if (amount.signum() == 0) {
                    throw LoginRoutes.refused("余额不足");
                }
                state.move(user, GameRoutes.GAME_BILL, amount.negate(), "转入游戏");
                state.gameBalances.merge(user, amount, BigDecimal::add);
                return null;
            }
            if (!"2".equals(type) || !"0".equals(exchange.param("company_id"))) {
                throw LoginRoutes.refused("参数错误");
            }
            BigDecimal held = state.gameBalances.getOrDefault(user, BigDecimal.ZERO);
            if (held.signum() == 0) {
                throw LoginRoutes.refused("游戏中没有可转出的余额");
            }
            state.gameBalances.remove(user);
            state.move(user, GameRoutes.GAME_BILL, held, "游戏资金转回");
            return null;
        });
    }

    /** Growth score that a daily sign-in gives. */
    static final int SIGN_SCORE = 10;

    static String today() {
        return LocalDate.now().toString();
    }

    private static JSONObject balance(ServerState.User user, JSONObject data) throws org.json.JSONException {
        return data.put("recharge", user.balance.toPlainString()).put("bonus", "0").put("commission", "0")
                .put("handsel", BigDecimal.ZERO.toPlainString());
    }
}
