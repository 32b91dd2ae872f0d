// Part of the stand-in for the lottery platform server: the first page (banner, notices, winners), lucky money and the championship.
package lottery.server;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Part of the platform server stand-in: the paths of the first page (banner, notices, winners), lucky money and the championship. */
class FirstPageRoutes {

    /** The most winners that the first page lists. */
    static final int TOP_WINNERS = 20;

    static void register(PlatformServer server) {
        ServerState state = server.state;
        // What the first page shows on a fresh server.
        state.articles.put("first-deposit", new String[] {"新会员首充优惠", "新会员首次充值，即送充值金额的10%彩金。"});
        ServerState.Ad ad = new ServerState.Ad();
        ad.title = "新会员首充优惠";
        ad.articleCode = "first-deposit";
        state.ads.add(ad);
        state.notices.add("欢迎光临，祝您购彩愉快！");
        state.hotEntries.add(entry("1", "重庆时时彩", "cqssc", 1));
        state.hotEntries.add(entry("", "更多彩种", "", 1));

        server.handle("lottery/app/home", exchange -> {
            JSONArray focus = new JSONArray();
            for (int i = 0; i < state.ads.size(); i++) {
                ServerState.Ad each = state.ads.get(i);
                focus.put(new JSONObject().put("id", String.valueOf(i + 1)).put("title", each.title)
                        .put("pic", exchange.baseUrl() + "firstpage/pic?id=" + (i + 1))
                        .put("showurl", exchange.baseUrl() + "article/show/page?code=" + each.articleCode));
            }
            JSONArray advice = new JSONArray();
            for (String notice : state.notices) {
                advice.put(new JSONObject().put("content", notice));
            }
            JSONArray topwin = new JSONArray();
            List<ServerState.Bet> won = state.bets.stream().filter(bet -> bet.status == 1)
                    .sorted(Comparator.comparing((ServerState.Bet bet) -> bet.bonus).reversed())
                    .limit(TOP_WINNERS).collect(Collectors.toList());
            for (ServerState.Bet bet : won) {
                topwin.put(new JSONObject().put("username", bet.user.name).put("win", plain(bet.bonus))
                        .put("lottery", bet.lotteryName));
            }
            return new JSONObject().put("appfocus", focus).put("advice", advice).put("topwin", topwin);
        });
        // The banner's pictures: the ad's number drawn on a light ground.
        server.handle("firstpage/pic", exchange -> new PlatformServer.Raw("image/png", LoginRoutes.png(exchange.param("id"))));
        server.handle("game/list/hot-list", exchange -> new JSONObject()
                .put("hot", section(state.hotTitle, state.hotEntries))
                .put("other", section(state.otherTitle, state.otherEntries)));
    }

    static ServerState.Entry entry(String id, String name, String code, int type) {
        ServerState.Entry entry = new ServerState.Entry();
        entry.id = id;
        entry.name = name;
        entry.code = code;
        entry.type = type;
        return entry;
    }

    private static JSONObject section(String name, List<ServerState.Entry> entries) throws JSONException {
        JSONArray list = new JSONArray();
        for (ServerState.Entry entry : entries) {
            list.put(new JSONObject().put("id", entry.id).put("name", entry.name).put("code", entry.code)
                    .put("type", entry.type).put("company_id", entry.companyId).put("app_resume", entry.resume)
                    .put("logo", ""));
        }
        return new JSONObject().put("name", name).put("list", list);
    }

    /** An amount as the app shows it: no trailing zeros. */
    static String plain(BigDecimal amount) {
        return amount.stripTrailingZeros().toPlainString();
    }
}
