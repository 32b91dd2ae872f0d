// Part of the stand-in for the lottery platform server: the first page (banner, notices, winners), lucky money and the championship.
package lottery.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
        state.articles.put("lucky", new String[] {"红包活动说明", "活动期间每位会员可领取红包，奖池由领取的会员平均分得，领取后即时到账。"});
        state.articles.put("championship", new String[] {"锦标赛规则", "比赛期间中奖金额越高排名越前，比赛结束后按排名发放奖金，即时到账。"});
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
        // The pictures of the banner and the tournaments: their number drawn on a light ground.
        server.handle("firstpage/pic", exchange -> new PlatformServer.Raw("image/png", LoginRoutes.png(exchange.param("id"))));
        server.handle("game/list/hot-list", exchange -> new JSONObject()
                .put("hot", section(state.hotTitle, state.hotEntries))
                .put("other", section(state.otherTitle, state.otherEntries))
                .put("chat", chatEntries(state)));
        luckyMoney(server);
        championship(server);
    }

    /** The lucky money paths: whether one is set up, its state for the user, a grab, its grabs and the user's records. */
    private static void luckyMoney(PlatformServer server) {
        ServerState state = server.state;
        server.handle("luckymoney/lucky-money-status/get-status", exchange -> state.luckyMoney == null ? 0 : 1);
        server.handle("luckymoney/luckymoney/get-info", exchange -> {
            ServerState.User user = exchange.requireUser();
            ServerState.LuckyMoney money = state.luckyMoney;
            if (money == null) {
                throw LoginRoutes.refused("暂无红包活动");
            }
            long now = System.currentTimeMillis();
            int status = now < money.start ? 1 : now < money.end ? 2 : 3;
            long until = status == 1 ? money.start : status == 2 ? money.end : now;
            return new JSONObject().put("id", money.id).put("lm_type", money.type).put("lm_status", String.valueOf(status))
                    .put("jiangchi", plain(money.pool)).put("status", money.shares == 0 ? "2" : "1")
                    .put("is_open", money.open ? "1" : "0").put("count_time", (until - now) / 1000)
                    .put("lucky_time", (money.end - money.start) / 1000)
                    // 2: the user has no grabs left.
                    .put("no_lucky_times", grabsOf(state, user, money) < money.timesPerUser ? 1 : 2);
        });
        server.handle("luckymoney/luckymoney/start", exchange -> {
            ServerState.User user = exchange.requireUser();
            ServerState.LuckyMoney money = state.luckyMoney;
            if (money == null || !money.id.equals(exchange.param("lm_id"))) {
                throw LoginRoutes.refused("红包不存在");
            }
            synchronized (money) {
                long now = System.currentTimeMillis();
                if (now < money.start || now >= money.end) {
                    throw LoginRoutes.refused(now < money.start ? "活动未开始" : "活动已结束");
                }
                if (!money.open) {
                    throw LoginRoutes.refused("活动已关闭");
                }
                int grabbed = grabsOf(state, user, money);
                if (grabbed >= money.timesPerUser) {
                    throw LoginRoutes.refused("您已经领取过该红包");
                }
                if (money.shares == 0) {
                    throw LoginRoutes.refused("红包已抢完");
                }
                BigDecimal amount = money.shares == 1 ? money.pool
                        : money.pool.divide(BigDecimal.valueOf(money.shares), 2, RoundingMode.DOWN);
                money.pool = money.pool.subtract(amount);
                money.shares--;
                state.move(user, "5", amount, "抢红包");
                ServerState.Grab grab = new ServerState.Grab();
                grab.user = user;
                grab.luckyMoney = money;
                grab.amount = amount;
                grab.time = now;
                state.grabs.add(grab);
                return new JSONObject().put("get_amount", plain(amount)).put("has_times", grabbed + 1)
                        .put("re_times", money.timesPerUser - grabbed - 1);
            }
        });
        server.handle("luckymoney/luckymoney/get-record", exchange -> {
            JSONArray rows = new JSONArray();
            for (ServerState.Grab grab : state.grabs) {
                if (grab.luckyMoney.id.equals(exchange.param("lm_id"))) {
                    rows.put(new JSONObject().put("username", grab.user.name).put("lm_type", grab.luckyMoney.type)
                            .put("get_amount", plain(grab.amount)));
                }
            }
            return rows;
        });
        server.handle("luckymoney/luckymoney/get-member-record", exchange -> {
            ServerState.User user = exchange.requireUser();
            String type = exchange.param("lm_type");
            long since = since(exchange.param("time"));
            List<ServerState.Grab> mine = state.grabs.stream().filter(grab -> grab.user == user && grab.time >= since
                    && (type == null || type.isEmpty() || type.equals(grab.luckyMoney.type)))
                    .sorted(Comparator.comparingLong((ServerState.Grab grab) -> grab.time).reversed())
                    .collect(Collectors.toList());
            JSONArray rows = new JSONArray();
            for (ServerState.Grab grab : page(exchange, mine)) {
                rows.put(new JSONObject().put("id", String.valueOf(state.grabs.indexOf(grab) + 1))
                        .put("create_time", String.valueOf(grab.time / 1000)).put("get_amount", plain(grab.amount))
                        .put("lm_type", grab.luckyMoney.type));
            }
            return rows;
        });
    }

    /** The championship paths: tournaments, one's detail and winners, the ranking of all prizes, the user's prizes. */
    private static void championship(PlatformServer server) {
        ServerState state = server.state;
        server.handle("gamematch/game-match/get-list", exchange -> {
            settle(state);
            JSONArray rows = new JSONArray();
            for (ServerState.Tournament tournament : page(exchange, state.tournaments)) {
                rows.put(tournament(state, tournament).put("app_pic", exchange.baseUrl() + "firstpage/pic?id="
                        + (state.tournaments.indexOf(tournament) + 1)));
            }
            return rows;
        });
        server.handle("gamematch/game-match/get-info", exchange -> {
            settle(state);
            ServerState.Tournament tournament = findTournament(state, exchange.param("id"));
            JSONArray prizes = new JSONArray();
            for (int i = 0; i < tournament.prizes.size(); i++) {
                prizes.put(new JSONObject().put("rank", String.valueOf(i + 1)).put("amount", plain(tournament.prizes.get(i))));
            }
            return tournament(state, tournament).put("rank", prizes).put("rank_status", tournament.settled ? 1 : 0)
                    .put("showurl", exchange.baseUrl() + "article/show/page?code=" + tournament.rulesArticle);
        });
        // A running tournament's game page: the user's score in it and place among its players.
        server.handle("gamematch/match-start/play", exchange -> {
            ServerState.Tournament tournament = findTournament(state, exchange.param("id"));
            ServerState.User user = exchange.user();
            long now = System.currentTimeMillis();
            if (user == null || now < tournament.start || now >= tournament.end) {
                return LoginRoutes.page(tournament.title, "<p>" + (user == null ? "请先登录" : now < tournament.start ? "比赛未开始" : "比赛已结束") + "</p>");
            }
            Map<ServerState.User, BigDecimal> scores = scores(state, tournament);
            List<ServerState.User> ranked = new ArrayList<>(scores.keySet());
            return LoginRoutes.page(tournament.title, "<h1>" + tournament.title + "</h1><p>" + user.name + " 成绩："
                    + plain(scores.getOrDefault(user, BigDecimal.ZERO)) + "元</p><p>排名："
                    + (ranked.contains(user) ? String.valueOf(ranked.indexOf(user) + 1) : "未上榜") + "</p>");
        });
        server.handle("gamematch/game-match/match-rank", exchange -> {
            settle(state);
            ServerState.Tournament tournament = findTournament(state, exchange.param("id"));
            List<ServerState.Reward> winners = state.rewards.stream().filter(reward -> reward.tournament == tournament)
                    .sorted(Comparator.comparingInt(reward -> reward.rank)).collect(Collectors.toList());
            JSONArray rows = new JSONArray();
            for (ServerState.Reward reward : page(exchange, winners)) {
                rows.put(new JSONObject().put("sort", String.valueOf(reward.rank)).put("username", reward.user.name)
                        .put("amount", plain(reward.amount)));
            }
            return rows;
        });
        server.handle("gamematch/match-record/total-rank", exchange -> {
            ServerState.User user = exchange.requireUser();
            settle(state);
            Map<ServerState.User, BigDecimal> totals = new LinkedHashMap<>();
            for (ServerState.Reward reward : state.rewards) {
                totals.merge(reward.user, reward.amount, BigDecimal::add);
            }
            List<ServerState.User> ranked = totals.keySet().stream()
                    .sorted(Comparator.comparing((ServerState.User each) -> totals.get(each)).reversed()).collect(Collectors.toList());
            JSONArray rows = new JSONArray();
            for (ServerState.User each : page(exchange, ranked)) {
                rows.put(new JSONObject().put("rank", String.valueOf(ranked.indexOf(each) + 1)).put("username", each.name)
                        .put("total", plain(totals.get(each))));
            }
            exchange.putTopLevel("myrank", new JSONObject()
                    .put("rank", ranked.contains(user) ? String.valueOf(ranked.indexOf(user) + 1) : "未上榜")
                    .put("total", plain(totals.getOrDefault(user, BigDecimal.ZERO))));
            return rows;
        });
        server.handle("gamematch/match-record/get-record", exchange -> {
            ServerState.User user = exchange.requireUser();
            settle(state);
            List<ServerState.Reward> mine = state.rewards.stream().filter(reward -> reward.user == user)
                    .sorted(Comparator.comparingLong((ServerState.Reward reward) -> reward.time).reversed())
                    .collect(Collectors.toList());
            JSONArray rows = new JSONArray();
            for (ServerState.Reward reward : page(exchange, mine)) {
                rows.put(new JSONObject().put("check_time", String.valueOf(reward.time / 1000))
                        .put("title", reward.tournament.title).put("sort", String.valueOf(reward.rank))
                        .put("amount", plain(reward.amount)));
            }
            return rows;
        });
    }

    private static ServerState.Tournament findTournament(ServerState state, String id) throws PlatformServer.ApiError {
        return state.tournaments.stream().filter(tournament -> tournament.id.equals(id)).findFirst()
                .orElseThrow(() -> LoginRoutes.refused("赛事不存在"));
    }

    /** What the list and the detail say of a tournament; status 1 running, 2 not started, 3 ended. */
    private static JSONObject tournament(ServerState state, ServerState.Tournament tournament) throws JSONException {
        long now = System.currentTimeMillis();
        return new JSONObject().put("id", tournament.id).put("title", tournament.title)
                .put("match_start_time", String.valueOf(tournament.start / 1000))
                .put("match_end_time", String.valueOf(tournament.end / 1000))
                .put("status", now < tournament.start ? 2 : now < tournament.end ? 1 : 3)
                .put("allow_count", String.valueOf(tournament.allowCount))
                .put("reg_count", String.valueOf(scores(state, tournament).size()));
    }

    /** The players of a tournament, best first, with the bonus that each won in its time. */
    private static Map<ServerState.User, BigDecimal> scores(ServerState state, ServerState.Tournament tournament) {
        Map<ServerState.User, BigDecimal> scores = new LinkedHashMap<>();
        for (ServerState.Bet bet : state.bets) {
            if (bet.time >= tournament.start && bet.time < tournament.end) {
                scores.merge(bet.user, bet.status == 1 ? bet.bonus : BigDecimal.ZERO, BigDecimal::add);
            }
        }
        Map<ServerState.User, BigDecimal> ranked = new LinkedHashMap<>();
        scores.entrySet().stream().sorted(Map.Entry.<ServerState.User, BigDecimal>comparingByValue().reversed())
                .forEach(score -> ranked.put(score.getKey(), score.getValue()));
        return ranked;
    }

    /** Pays the prizes of the tournaments that have ended: one a rank, to the players who won anything. */
    private static synchronized void settle(ServerState state) {
        long now = System.currentTimeMillis();
        for (ServerState.Tournament tournament : state.tournaments) {
            if (tournament.settled || now < tournament.end) {
                continue;
            }
            int rank = 0;
            for (Map.Entry<ServerState.User, BigDecimal> score : scores(state, tournament).entrySet()) {
                if (rank == tournament.prizes.size() || score.getValue().signum() <= 0) {
                    break;
                }
                ServerState.Reward reward = new ServerState.Reward();
                reward.user = score.getKey();
                reward.tournament = tournament;
                reward.rank = ++rank;
                reward.amount = tournament.prizes.get(rank - 1);
                reward.time = now;
                state.move(reward.user, "5", reward.amount, tournament.title + " 第" + rank + "名奖励");
                state.rewards.add(reward);
            }
            tournament.settled = true;
        }
    }

    private static int grabsOf(ServerState state, ServerState.User user, ServerState.LuckyMoney money) {
        return (int) state.grabs.stream().filter(grab -> grab.user == user && grab.luckyMoney == money).count();
    }

    /** The start of a records time range: day, week, month or three-month back from now. */
    static long since(String range) {
        int days = "day".equals(range) ? 1 : "week".equals(range) ? 7 : "three-month".equals(range) ? 90 : 30;
        return System.currentTimeMillis() - days * 24L * 3600 * 1000;
    }

    /** The rows of the page (from 0) of count rows that the request asks for; the envelope's "page" tells the number of pages. */
    static <T> List<T> page(Exchange exchange, List<T> rows) throws JSONException {
        int count = Math.max(1, number(exchange.param("count"), 50));
        int page = number(exchange.param("page"), 0);
        exchange.putTopLevel("page", new JSONObject().put("page_size", count).put("page_current", page)
                .put("total_page", (rows.size() + count - 1) / count).put("total_count", String.valueOf(rows.size())));
        return rows.subList(Math.min(rows.size(), page * count), Math.min(rows.size(), (page + 1) * count));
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

    /** The first page's chat entries: the lotteries that have chat rooms. */
    private static JSONArray chatEntries(ServerState state) throws JSONException {
        JSONArray chat = new JSONArray();
        for (HallRoutes.Lottery lottery : HallRoutes.LOTTERIES) {
            if (state.chatGroups.stream().anyMatch(group -> group.lotteryId.equals(lottery.id))) {
                chat.put(new JSONObject().put("lottery_id", Integer.parseInt(lottery.id)).put("name", lottery.name).put("pic", ""));
            }
        }
        return chat;
    }

    private static int number(String value, int otherwise) {
        return value != null && value.matches("\\d{1,9}") ? Integer.parseInt(value) : otherwise;
    }

    /** An amount as the app shows it: no trailing zeros. */
    static String plain(BigDecimal amount) {
        return amount.stripTrailingZeros().toPlainString();
    }
}
