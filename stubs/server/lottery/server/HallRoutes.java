// Part of the stand-in for the lottery platform server: the lottery hall, draws (periods, countdowns, results, odds) computed from the clock, bets and chases, trends, open results, third-party games and chat rooms.
package lottery.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Part of the platform server stand-in: the paths of the lottery hall, draws (periods, countdowns, results, odds) computed from the clock, bets and chases, trends, open results, third-party games and chat rooms. */
class HallRoutes {

    /** The bill type of a bet, as the records filter it (购彩). */
    static final String BET_BILL = "1";
    /** The bill type of a prize paid, as the records filter it (派奖). */
    static final String PRIZE_BILL = "3";
    /** How many issues a chase may reach, the current one included. */
    static final int MAX_CHASE = 50;
    static final String[] ZODIAC = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    /**
     * A lottery as the server runs it: issue k is drawn at k * period seconds of the epoch, its
     * numbers drawn from a generator seeded with the lottery and the issue, so every client and
     * every path sees the same result for the same issue.
     */
    static final class Lottery {
        final String id, name, category, group, pageCode;
        final int period, balls, min, max;
        final boolean distinct;
        final String[] positions;

        Lottery(String id, String name, String category, String group, String pageCode, int period,
                int balls, int min, int max, boolean distinct, String... positions) {
            this.id = id;
            this.name = name;
            this.category = category;
            this.group = group;
            this.pageCode = pageCode;
            this.period = period;
            this.balls = balls;
            this.min = min;
            this.max = max;
            this.distinct = distinct;
            this.positions = positions;
        }

        /** The last issue drawn at the given time (seconds). */
        long drawnIssue(long now) {
            return now / period;
        }

        /** The issue that takes bets now. */
        long currentIssue() {
            return drawnIssue(now()) + 1;
        }

        int[] result(long issue) {
            Random random = new Random(Long.parseLong(id) * 1_000_003L + issue);
            int[] numbers = new int[balls];
            List<Integer> pool = new ArrayList<>();
            for (int n = min; n <= max; n++) {
                pool.add(n);
            }
            Collections.shuffle(pool, random);
            for (int i = 0; i < balls; i++) {
                numbers[i] = distinct ? pool.get(i) : min + random.nextInt(max - min + 1);
            }
            return numbers;
        }

        String format(int number) {
            return max > 9 ? String.format("%02d", number) : String.valueOf(number);
        }

        List<String> numbers(long issue) {
            List<String> list = new ArrayList<>();
            for (int number : result(issue)) {
                list.add(format(number));
            }
            return list;
        }

        /** Sum plays (k3, 28) bet on the sum of the balls; the others on one ball per position. */
        boolean sumPlay() {
            return positions.length == 0;
        }

        /** The odds of one pick, from its chance, less the house's 2%. */
        BigDecimal odds(int value) {
            int size = max - min + 1;
            int ways = 1, all = size;
            if (sumPlay()) {
                ways = 0;
                all = (int) Math.pow(size, balls);
                for (int n = 0; n < all; n++) {
                    int rest = n, sum = 0;
                    for (int i = 0; i < balls; i++) {
                        sum += min + rest % size;
                        rest /= size;
                    }
                    ways += sum == value ? 1 : 0;
                }
            }
            return BigDecimal.valueOf(98L * all).divide(BigDecimal.valueOf(100L * ways), 3, BigDecimal.ROUND_DOWN).stripTrailingZeros();
        }

        /** The classic play's pick values: each ball's numbers, or every reachable sum. */
        int[] values() {
            int from = sumPlay() ? min * balls : min;
            int to = sumPlay() ? max * balls : max;
            int[] values = new int[to - from + 1];
            for (int i = 0; i < values.length; i++) {
                values[i] = from + i;
            }
            return values;
        }

        /** The titles of the classic play's rows: the positions, or the sum. */
        String[] titles() {
            return sumPlay() ? new String[] {"和值"} : positions;
        }

        /** The row and the value of a classic pick ("万位_3", "和值_12"), or null when the play offers no such pick. */
        int[] pick(String pick) {
            String[] parts = pick.split("_");
            int row = Arrays.asList(titles()).indexOf(parts[0]);
            int[] values = values();
            if (parts.length != 2 || row < 0 || !parts[1].matches("\\d{1,2}")
                    || Integer.parseInt(parts[1]) < values[0] || Integer.parseInt(parts[1]) > values[values.length - 1]) {
                return null;
            }
            return new int[] {row, Integer.parseInt(parts[1])};
        }

        /** Whether a classic pick wins on the drawn numbers. */
        boolean wins(String pick, int[] drawn) {
            int[] rowValue = pick(pick);
            return (sumPlay() ? Arrays.stream(drawn).sum() : drawn[rowValue[0]]) == rowValue[1];
        }

        String classicPlayId() {
            return id + "01";
        }

        /**
         * The official plays (id, name, group, count function): on the SSC page one row of numbers
         * per position, on the panel page (Mark Six, 28) one ball or sum a bet.
         */
        String[][] officialPlays() {
            if (!pageCode.equals("1")) {
                return new String[][] {{id + "21", sumPlay() ? "和值" : "特码", sumPlay() ? "和值" : "特码", "lhc::tm"}};
            }
            if (sumPlay()) {
                return new String[][] {{id + "11", "和值", "和值", "k3::hz"}};
            }
            return new String[][] {{id + "11", "定位胆", "定位胆", "ssc::dwd"}, {id + "12", "前二直选", "二星", "ssc::qezx"}};
        }

        /** What a bet wins on the drawn numbers: its amount a bet times the odds of each winning pick. */
        BigDecimal prize(ServerState.Bet bet, int[] drawn) {
            BigDecimal each = bet.amount.divide(BigDecimal.valueOf(bet.count), 6, BigDecimal.ROUND_HALF_UP);
            int sum = Arrays.stream(drawn).sum();
            String[] official = officialPlay(bet.playCode);
            if (official == null) {
                return wins(bet.content, drawn) ? each.multiply(odds(pick(bet.content)[1])) : BigDecimal.ZERO;
            }
            String[] rows = bet.content.split("\\|", -1);
            switch (official[3]) {
                case "ssc::dwd":
                    int won = 0;
                    for (int r = 0; r < rows.length; r++) {
                        won += Arrays.asList(rows[r].split(",")).contains(format(drawn[r])) ? 1 : 0;
                    }
                    return each.multiply(odds(min)).multiply(BigDecimal.valueOf(won));
                case "ssc::qezx":
                    return Arrays.asList(rows[0].split(",")).contains(format(drawn[0])) && Arrays.asList(rows[1].split(",")).contains(format(drawn[1]))
                            ? each.multiply(officialOdds(official)).divide(BigDecimal.valueOf(2)) : BigDecimal.ZERO;
                case "k3::hz":
                    return Arrays.asList(rows[0].split(",")).contains(String.valueOf(sum)) ? each.multiply(odds(sum)) : BigDecimal.ZERO;
                default:
                    int value = sumPlay() ? sum : drawn[balls - 1];
                    return Integer.parseInt(bet.content) == value ? each.multiply(odds(value)) : BigDecimal.ZERO;
            }
        }

        String[] officialPlay(String playId) {
            for (String[] play : officialPlays()) {
                if (play[0].equals(playId)) {
                    return play;
                }
            }
            return null;
        }

        /** The odds of one bet of an official play, for 2 yuan, as the official pages show them. */
        BigDecimal officialOdds(String[] play) {
            BigDecimal odds = odds(values()[0] + (sumPlay() ? values().length / 2 : 0));
            return play[3].equals("ssc::qezx") ? odds.multiply(odds).multiply(BigDecimal.valueOf(2)).divide(BigDecimal.valueOf(0.98), 3, BigDecimal.ROUND_DOWN)
                    : odds.multiply(BigDecimal.valueOf(2));
        }

        /**
         * How many bets an official pick holds, or -1 when the play takes no such pick. The SSC
         * page sends each position's numbers joined by "," and the positions by "|" ("-" for
         * none); the panel page one ball or sum a bet.
         */
        int officialCount(String[] play, String content) {
            String[] rows = content.split("\\|", -1);
            int[] picked = new int[rows.length];
            for (int r = 0; r < rows.length; r++) {
                if (rows[r].equals("-")) {
                    continue;
                }
                List<String> seen = new ArrayList<>();
                for (String number : rows[r].split(",")) {
                    if (!number.matches("\\d{1,2}") || seen.contains(number) || Integer.parseInt(number) < values()[0]
                            || Integer.parseInt(number) > values()[values().length - 1]) {
                        return -1;
                    }
                    seen.add(number);
                }
                picked[r] = seen.size();
            }
            switch (play[3]) {
                case "ssc::dwd":
                    return rows.length == positions.length ? Arrays.stream(picked).sum() : -1;
                case "ssc::qezx":
                    return rows.length == 2 ? picked[0] * picked[1] : -1;
                default:
                    return rows.length == 1 && (play[3].equals("k3::hz") || picked[0] == 1) ? picked[0] : -1;
            }
        }
    }

    static final List<Lottery> LOTTERIES = Arrays.asList(
            new Lottery("1", "重庆时时彩", "时时彩", "ssc", "1", 300, 5, 0, 9, false, "万位", "千位", "百位", "十位", "个位"),
            new Lottery("2", "极速赛车", "PK拾", "pk", "1", 75, 10, 1, 10, true,
                    "冠军", "亚军", "第三名", "第四名", "第五名", "第六名", "第七名", "第八名", "第九名", "第十名"),
            new Lottery("3", "江苏快3", "快三", "k3", "1", 600, 3, 1, 6, false),
            new Lottery("4", "香港六合彩", "六合彩", "lhc", "2", 3600, 7, 1, 49, true,
                    "正码一", "正码二", "正码三", "正码四", "正码五", "正码六", "特码"),
            new Lottery("5", "北京28", "PC蛋蛋", "pc28", "3", 300, 3, 0, 9, false));

    /** Settles the bets whose issue has been drawn: won (1) with the prize paid to the balance, or lost (2). */
    static synchronized void settle(ServerState state) throws PlatformServer.ApiError {
        for (ServerState.Bet bet : state.bets) {
            Lottery lottery = lottery(bet.lotteryCode);
            if (bet.status != 0 || Long.parseLong(bet.issue) > lottery.drawnIssue(now())) {
                continue;
            }
            bet.bonus = lottery.prize(bet, lottery.result(Long.parseLong(bet.issue))).setScale(3, BigDecimal.ROUND_DOWN).stripTrailingZeros();
            bet.status = bet.bonus.signum() > 0 ? 1 : 2;
            if (bet.status == 1) {
                state.move(bet.user, PRIZE_BILL, bet.bonus, bet.lotteryName + "第" + bet.issue + "期派奖 " + bet.orderNo);
            }
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static Lottery lottery(String id) throws PlatformServer.ApiError {
        for (Lottery lottery : LOTTERIES) {
            if (lottery.id.equals(id)) {
                return lottery;
            }
        }
        throw LoginRoutes.refused("彩种不存在");
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    /** The latest draw and the next one, in the fields that the hall and the timer read. */
    static JSONObject drawState(Lottery lottery) throws JSONException {
        long now = now();
        long issue = lottery.drawnIssue(now);
        return new JSONObject().put("issue", String.valueOf(issue))
                .put("draw_time", time(issue * lottery.period))
                .put("next_issue", String.valueOf(issue + 1))
                .put("next_countdown", String.valueOf((issue + 1) * lottery.period - now))
                .put("close_time", "0").put("interval", "10");
    }

    static void register(PlatformServer server) {
        ServerState state = server.state;

        server.handle("lottery/lottery/list", exchange -> {
            settle(state);
            JSONArray categories = new JSONArray();
            for (Lottery lottery : LOTTERIES) {
                JSONObject category = null;
                for (int i = 0; i < categories.length(); i++) {
                    if (categories.getJSONObject(i).getString("name").equals(lottery.category)) {
                        category = categories.getJSONObject(i);
                    }
                }
                if (category == null) {
                    categories.put(category = new JSONObject().put("name", lottery.category).put("data", new JSONArray()));
                }
                JSONObject item = drawState(lottery).put("id", lottery.id).put("name", lottery.name).put("logo", "")
                        .put("lottery_group", lottery.group).put("page_code", lottery.pageCode)
                        .put("number", String.join(",", lottery.numbers(lottery.drawnIssue(now()))))
                        .put("default_mode", 1).put("is_work", 1).put("close_tips", "").put("mode_switch", 1);
                category.getJSONArray("data").put(item);
            }
            return categories;
        });
        server.handle("draw/number/get-all-new", exchange -> {
            settle(state);
            JSONObject data = new JSONObject();
            JSONArray ids = exchange.json().optJSONArray("ids");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                Lottery lottery = lottery(ids.getString(i));
                data.put(lottery.id, drawState(lottery).put("number", new JSONArray(lottery.numbers(lottery.drawnIssue(now())))));
            }
            return data;
        });
        server.handle("lottery/lottery/all", exchange -> {
            JSONArray lotteries = new JSONArray();
            for (Lottery lottery : LOTTERIES) {
                lotteries.put(new JSONObject().put("id", lottery.id).put("name", lottery.name).put("logo", "")
                        .put("page_code", lottery.pageCode));
            }
            return lotteries;
        });
        server.handle("lottery/lottery/rule-show", exchange -> {
            Lottery lottery = lottery(exchange.param("id"));
            StringBuilder rules = new StringBuilder("<h1>" + lottery.name + "玩法规则</h1><p>每" + lottery.period / 60
                    + "分钟开奖一期，每期开出" + lottery.balls + "个号码，每个号码为" + lottery.format(lottery.min) + "至"
                    + lottery.format(lottery.max) + (lottery.distinct ? "，互不相同" : "") + "。</p><ul>");
            for (String title : lottery.titles()) {
                rules.append("<li>传统模式 ").append(title).append("：所选号码与开奖")
                        .append(lottery.sumPlay() ? "号码之和" : "该位号码").append("相同即中奖。</li>");
            }
            for (String[] play : lottery.officialPlays()) {
                rules.append("<li>官方模式 ").append(play[2]).append("-").append(play[1]).append("：每注2元，奖金")
                        .append(lottery.officialOdds(play).toPlainString()).append("元。</li>");
            }
            return LoginRoutes.page("玩法规则", rules.append("</ul>").toString());
        });
        server.handle("lottery/lottery/classic-lottery", exchange -> {
            Lottery lottery = lottery(exchange.param("id"));
            JSONArray groups = new JSONArray();
            String[] titles = lottery.titles();
            for (int p = 0; p < titles.length; p++) {
                JSONArray group = new JSONArray();
                for (int value : lottery.values()) {
                    group.put(new JSONObject().put("group", titles[p]).put("number", titles[p] + "_" + value)
                            .put("txt", lottery.sumPlay() ? String.valueOf(value) : lottery.format(value))
                            .put("odds_view", lottery.odds(value).toPlainString()).put("per_rebate", "0"));
                }
                groups.put(group);
            }
            JSONObject play = new JSONObject().put("id", lottery.classicPlayId()).put("group_id", "1")
                    .put("play_code", lottery.sumPlay() ? "hezhi" : "dingwei").put("name", lottery.sumPlay() ? "和值" : "定位")
                    .put("random", "1").put("max_count", "1000").put("bet_count_func", "").put("per_rebate", "0")
                    .put("type", "1").put("odds_multiple", "1").put("odds_group", groups);
            return new JSONObject().put("play", new JSONArray().put(play));
        });
        server.handle("lottery/lottery/one-lottery", exchange -> {
            Lottery lottery = lottery(exchange.param("id"));
            JSONArray groups = new JSONArray();
            for (String[] play : lottery.officialPlays()) {
                JSONArray layout = new JSONArray();
                String[] titles = play[3].equals("ssc::qezx") ? Arrays.copyOf(lottery.positions, 2) : lottery.titles();
                for (String title : titles) {
                    List<String> numbers = new ArrayList<>();
                    for (int value : lottery.values()) {
                        numbers.add(lottery.sumPlay() ? String.valueOf(value) : lottery.format(value));
                    }
                    layout.put(new JSONObject().put("title", title).put("no", String.join("|", numbers)));
                }
                JSONObject config = new JSONObject().put("id", play[0]).put("name", play[1]).put("show_str", play[1])
                        .put("example", "投注" + titles[0] + "号码与开奖号码相同即中奖").put("random", "normal").put("bet_count_func", play[3])
                        .put("info", "从" + String.join("、", titles) + "中选号").put("min_bonus", lottery.officialOdds(play).toPlainString())
                        .put("per_rebate", "0").put("per_set_rebate", "0").put("max_count", "1000").put("odds_multiple", "1")
                        .put("label", new JSONObject().put("selectarea", new JSONObject().put("type", "digital").put("layout", layout)));
                groups.put(new JSONObject().put("name", play[2]).put("group_child", new JSONArray()
                        .put(new JSONObject().put("name", play[2]).put("play", new JSONArray().put(config)))));
            }
            return new JSONObject().put("max_rebate", "0").put("group", groups);
        });
        server.handle("lottery/lottery/six-lottery", exchange -> {
            Lottery lottery = lottery(exchange.param("id"));
            JSONArray groups = new JSONArray();
            for (String[] play : lottery.officialPlays()) {
                JSONArray odds = new JSONArray();
                for (int value : lottery.values()) {
                    String number = lottery.sumPlay() ? String.valueOf(value) : lottery.format(value);
                    odds.put(new JSONObject().put("number", number).put("txt", number)
                            .put("odds_view", lottery.odds(value).toPlainString()).put("per_rebate", "0"));
                }
                JSONObject config = new JSONObject().put("id", play[0]).put("name", play[1]).put("bet_count_func", play[3])
                        .put("max_count", "49").put("type", "1").put("random", "1").put("play_code", lottery.sumPlay() ? "hz" : "tm")
                        .put("odds_multiple", "1").put("odds", odds);
                groups.put(new JSONObject().put("id", play[0]).put("name", play[2]).put("group_child", new JSONArray()
                        .put(new JSONObject().put("name", play[2]).put("play", new JSONArray().put(config)))));
            }
            return new JSONObject().put("group", groups);
        });
        server.handle("lottery/hksix/get-data", exchange -> {
            int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
            int first = Math.floorMod(year - 4, 12);
            JSONObject zodiac = new JSONObject();
            for (int n = 1; n <= 49; n++) {
                String name = ZODIAC[Math.floorMod(first - (n - 1), 12)];
                if ("2".equals(exchange.param("type"))) {
                    JSONArray numbers = zodiac.optJSONArray(name);
                    zodiac.put(name, (numbers == null ? new JSONArray() : numbers).put(String.format("%02d", n)));
                } else {
                    zodiac.put(String.valueOf(n), name);
                }
            }
            return new JSONObject().put("shengxiao", zodiac);
        });
        server.handle("lottery/game/bet", exchange -> {
            ServerState.User user = exchange.requireUser();
            JSONObject order = exchange.json();
            Lottery lottery = lottery(order.optString("lottery_id"));
            String issue = order.optString("issue");
            long current = lottery.currentIssue();
            if (!issue.equals(String.valueOf(current))) {
                throw LoginRoutes.refused("第" + issue + "期已截止投注");
            }
            JSONArray picks = order.optJSONArray("bet");
            if (picks == null || picks.length() == 0) {
                throw LoginRoutes.refused("请选择投注号码");
            }
            List<ServerState.Bet> bets = new ArrayList<>();
            BigDecimal base = BigDecimal.ZERO;
            int counted = 0;
            for (int i = 0; i < picks.length(); i++) {
                JSONObject pick = picks.getJSONObject(i);
                String content = pick.optString("bet_content");
                String[] official = lottery.officialPlay(pick.optString("method_id"));
                int count = official != null ? lottery.officialCount(official, content)
                        : lottery.classicPlayId().equals(pick.optString("method_id")) && lottery.pick(content) != null ? 1 : -1;
                if (count <= 0 || pick.optInt("bet_count") != count) {
                    throw LoginRoutes.refused("选码不规范,请查看玩法规则");
                }
                BigDecimal amount = new BigDecimal(pick.optString("bet_amount", "0"));
                BigDecimal price = new BigDecimal(pick.optString("unit_price", "0")).multiply(new BigDecimal(pick.optString("unit", "1")))
                        .multiply(BigDecimal.valueOf(count));
                if (amount.signum() <= 0 || amount.compareTo(price) != 0) {
                    throw LoginRoutes.refused("投注金额应大于0,请重新填写金额");
                }
                ServerState.Bet bet = new ServerState.Bet();
                bet.user = user;
                bet.lotteryCode = lottery.id;
                bet.lotteryName = lottery.name;
                bet.playCode = pick.optString("method_id");
                bet.playName = official != null ? official[2] + "-" + official[1] : lottery.sumPlay() ? "和值" : "定位";
                bet.content = content;
                bet.count = count;
                bet.amount = amount;
                bets.add(bet);
                base = base.add(amount);
                counted += count;
            }
            if (base.compareTo(new BigDecimal(order.optString("total_money", "0"))) != 0 || order.optInt("total_num") != counted) {
                throw LoginRoutes.refused("投注金额不符,请重新投注");
            }
            // The issues bet on and their multiples: this issue, then a chase's following issues.
            Map<Long, Integer> multiples = new LinkedHashMap<>();
            multiples.put(current, order.optInt("multiple", 1));
            JSONObject follow = order.optJSONObject("follow");
            JSONArray followList = follow == null ? new JSONArray() : follow.optJSONArray("follow_list");
            for (int i = 0; followList != null && i < followList.length(); i++) {
                JSONObject item = followList.getJSONObject(i);
                long next = item.optLong("issue");
                int multiple = item.optInt("multiple");
                if (next <= current || next >= current + MAX_CHASE || multiples.containsKey(next)) {
                    throw LoginRoutes.refused("第" + item.optString("issue") + "期不可追号");
                }
                if (base.multiply(BigDecimal.valueOf(multiple)).compareTo(new BigDecimal(item.optString("follow_money", "0"))) != 0) {
                    throw LoginRoutes.refused("追号金额不符,请重新投注");
                }
                multiples.put(next, multiple);
            }
            int times = 0;
            for (int multiple : multiples.values()) {
                if (multiple <= 0) {
                    throw LoginRoutes.refused("倍数应大于0");
                }
                times += multiple;
            }
            BigDecimal total = base.multiply(BigDecimal.valueOf(times));
            ServerState.Bill bill = state.move(user, BET_BILL, total.negate(),
                    lottery.name + "第" + issue + "期" + (multiples.size() > 1 ? "起追号" + multiples.size() + "期" : "") + "投注");
            if (bill == null) {
                throw LoginRoutes.refused("余额不足,请充值");
            }
            String chaseNo = multiples.size() > 1 ? state.newOrderNo() : null;
            // One order an issue, holding the picks bet on it.
            for (Map.Entry<Long, Integer> entry : multiples.entrySet()) {
                String orderNo = state.newOrderNo();
                for (ServerState.Bet pick : bets) {
                    ServerState.Bet bet = new ServerState.Bet();
                    bet.user = user;
                    bet.orderNo = orderNo;
                    bet.lotteryCode = pick.lotteryCode;
                    bet.lotteryName = pick.lotteryName;
                    bet.issue = String.valueOf(entry.getKey());
                    bet.playCode = pick.playCode;
                    bet.playName = pick.playName;
                    bet.content = pick.content;
                    bet.count = pick.count;
                    bet.multiple = entry.getValue();
                    bet.amount = pick.amount.multiply(BigDecimal.valueOf(entry.getValue()));
                    bet.time = System.currentTimeMillis();
                    bet.chaseNo = chaseNo;
                    state.bets.add(bet);
                }
            }
            return new JSONObject().put("order_no", bill.orderNo);
        });
        server.handle("draw/number/get-new", exchange -> {
            Lottery lottery = lottery(exchange.param("lottery_id"));
            long current = lottery.currentIssue();
            int count = Math.min(MAX_CHASE, Math.max(1, Integer.parseInt(String.valueOf(exchange.param("next")).replaceAll("\\D", "0"))));
            JSONArray next = new JSONArray();
            for (int i = 0; i < count; i++) {
                next.put(new JSONObject().put("issue", String.valueOf(current + i))
                        .put("draw_time", time((current + i) * lottery.period)));
            }
            exchange.putTopLevel("next", next);
            return drawState(lottery).put("number", new JSONArray(lottery.numbers(current - 1)));
        });

        server.handle("draw/number/get-list", exchange -> {
            Lottery lottery = lottery(exchange.param("lottery_id"));
            int count = count(exchange.param("count"), 20);
            int page = count(exchange.param("page"), 0);
            long last = lottery.drawnIssue(now()) - (long) page * count;
            JSONArray draws = new JSONArray();
            for (long issue = last; issue > last - count; issue--) {
                draws.put(new JSONObject().put("issue", String.valueOf(issue)).put("number", new JSONArray(lottery.numbers(issue)))
                        .put("draw_time", time(issue * lottery.period)));
            }
            if ("1".equals(exchange.param("extend"))) {
                double middle = (lottery.min + lottery.max) / 2.0;
                JSONObject extend = new JSONObject().put("haoma", new JSONObject().put("title", "号码"))
                        .putOpt("shengxiao", lottery.group.equals("lhc") ? new JSONObject().put("title", "生肖") : null)
                        .put("daxiao", new JSONObject().put("title", "大小").put("value", String.valueOf(middle)))
                        .put("danshuang", new JSONObject().put("title", "单双"));
                JSONObject sub = new JSONObject().put("he", new JSONObject().put("title", "和"))
                        .put("daxiao", new JSONObject().put("title", "大小"))
                        .put("danshuang", new JSONObject().put("title", "单双"));
                if (lottery.group.equals("pk")) {
                    sub.getJSONObject("daxiao").put("value", String.valueOf(middle * 2));
                    extend.put("guanya", new JSONObject().put("title", "冠亚和").put("sub", sub));
                } else {
                    sub.getJSONObject("daxiao").put("value", String.valueOf(middle * lottery.balls));
                    extend.put("zonghe", new JSONObject().put("title", "总和").put("sub", sub));
                }
                exchange.putTopLevel("extend", extend);
            }
            exchange.putTopLevel("num_name", new JSONArray(Arrays.asList(lottery.positions.length > 0 ? lottery.positions
                    : new String[] {"第一球", "第二球", "第三球"})));
            return draws;
        });
        server.handle("draw/trend/list", exchange -> {
            Lottery lottery = lottery(exchange.param("lottery_id"));
            int count = count(exchange.param("count"), 30);
            int position = Math.min(count(exchange.param("num"), 0), lottery.balls - 1);
            JSONArray units = new JSONArray();
            for (int p = 0; p < lottery.balls; p++) {
                units.put(new JSONObject().put("id", p).put("name", p < lottery.positions.length ? lottery.positions[p] : "第" + (p + 1) + "球"));
            }
            // Each ball's misses since it last came up at this position, oldest issue first.
            int size = lottery.max - lottery.min + 1;
            int[] missed = new int[size];
            int[] longest = new int[size];
            int[] hits = new int[size];
            JSONArray issues = new JSONArray();
            JSONArray space = new JSONArray();
            long last = lottery.drawnIssue(now());
            for (long issue = last - count + 1; issue <= last; issue++) {
                int drawn = lottery.result(issue)[position];
                JSONArray row = new JSONArray();
                for (int b = 0; b < size; b++) {
                    boolean hit = lottery.min + b == drawn;
                    missed[b] = hit ? 0 : missed[b] + 1;
                    hits[b] += hit ? 1 : 0;
                    longest[b] = Math.max(longest[b], missed[b]);
                    row.put(new JSONObject().put("num", hit ? drawn : missed[b]).put("value", hit ? 1 : 0));
                }
                issues.put(new JSONObject().put("issue", String.valueOf(issue)));
                space.put(row);
            }
            JSONArray average = new JSONArray();
            for (int b = 0; b < size; b++) {
                average.put((count - hits[b]) / (hits[b] + 1));
            }
            return new JSONObject().put("unit", units).put("ball", new JSONObject().put("min", lottery.min).put("max", lottery.max))
                    .put("number", issues).put("space", space)
                    .put("count", new JSONObject().put("average_space", average).put("max_space", new JSONArray(longest)));
        });
        server.handle("draw/trend/rank", exchange -> {
            Lottery lottery = lottery(exchange.param("lottery_id"));
            long last = lottery.drawnIssue(now());
            JSONArray recent = new JSONArray();
            JSONArray counted = new JSONArray();
            String[] titles = lottery.sumPlay() ? new String[] {"总和"} : lottery.positions;
            double middle = lottery.sumPlay() ? (lottery.min + lottery.max) * lottery.balls / 2.0 : (lottery.min + lottery.max) / 2.0;
            for (int p = 0; p < titles.length; p++) {
                for (String kind : new String[] {"大", "小", "单", "双"}) {
                    int streak = 0, total = 0;
                    boolean running = true;
                    for (long issue = last; issue > last - 10; issue--) {
                        int[] drawn = lottery.result(issue);
                        int value = lottery.sumPlay() ? Arrays.stream(drawn).sum() : drawn[p];
                        boolean is = kind.equals("大") ? value > middle : kind.equals("小") ? value < middle
                                : kind.equals("单") ? value % 2 == 1 : value % 2 == 0;
                        total += is ? 1 : 0;
                        running &= is;
                        streak += running ? 1 : 0;
                    }
                    if (streak >= 2) {
                        recent.put(new JSONObject().put("name", titles[p] + " " + kind).put("count", streak));
                    }
                    counted.put(new JSONObject().put("name", titles[p] + " " + kind).put("count", total));
                }
            }
            return new JSONObject().put("recent", sorted(recent)).put("count", sorted(counted));
        });

        // The hall's game tabs and the first page's game strip: the games on offer (GameRoutes) by group, then firm.
        server.handle("game/newlist/all-list", exchange -> {
            JSONArray sort = new JSONArray().put(new JSONObject().put("type", "0").put("name", "彩票"));
            JSONArray groups = new JSONArray();
            for (String[] group : GAME_GROUPS) {
                sort.put(new JSONObject().put("type", group[0]).put("name", group[1]));
                Map<String, JSONObject> companies = new LinkedHashMap<>();
                for (ServerState.Game game : state.games) {
                    if (game.groupId.equals(group[0])) {
                        if (!companies.containsKey(game.companyId)) {
                            companies.put(game.companyId, new JSONObject().put("game", new JSONArray()).put("company",
                                    new JSONObject().put("id", game.companyId).put("name", game.companyName).put("pic", game.companyPic)));
                        }
                        companies.get(game.companyId).getJSONArray("game").put(GameRoutes.game(game));
                    }
                }
                groups.put(new JSONObject().put("group_id", group[0]).put("group_name", group[1])
                        .put("list", new JSONArray(companies.values())));
            }
            exchange.putTopLevel("sort", sort);
            return groups;
        });
    }

    /** A count or page param; a missing or wrong one takes the default. */
    static int count(String value, int fallback) {
        return value != null && value.matches("\\d{1,4}") ? Integer.parseInt(value) : fallback;
    }

    /** Ranking entries, the highest count first. */
    static JSONArray sorted(JSONArray entries) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            list.add(entries.getJSONObject(i));
        }
        list.sort((a, b) -> b.optInt("count") - a.optInt("count"));
        return new JSONArray(list);
    }

    /** Third-party game groups (the hall's tab codes) and names. */
    static final String[][] GAME_GROUPS = {{"5", "棋牌"}, {"2", "真人"}, {"1", "电子"}, {"3", "捕鱼"}};
}
