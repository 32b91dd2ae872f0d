// Part of the stand-in for the lottery platform server: betting, account, recharge, withdraw and chase records, messages, lucky bet, profit, rebate and Yue Bao.
package lottery.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the platform server stand-in: the paths of betting, account, recharge, withdraw and chase
 * records, messages, lucky bet, profit, rebate and Yue Bao. The records are read from the state's
 * bets, orders and bills of the session user.
 */
class RecordRoutes {

    /** The bet status codes of the records: pending, won, lost, revoked (ServerState.Bet.status 0..3). */
    private static final String[] BET_STATUS = {"1", "2", "3", "4"};
    /** The recharge record states and withdraw record statuses of ServerState.Order.status 0..3. */
    private static final String[] RECHARGE_STATE = {"0", "2", "4", "5"};
    private static final String[] RECHARGE_STATUS = {"申请中", "已存入", "未通过", "已撤销"};
    private static final String[] WITHDRAW_STATUS = {"1", "4", "3", "5"};
    /** The chase record status of ServerState.Bet.status 0..3: not yet bet, bet, bet, revoked. */
    private static final String[] CHASE_STATUS = {"0", "1", "1", "2"};
    private static final long DAY = 24 * 3600 * 1000L;
    /** The bill groups of the account records by id; a bill's type is its group id ("10" when it is none of these). */
    static final String[] BILL_GROUPS = {"", "投注", "充值", "派奖", "提现", "彩金", "转账", "佣金", "返水", "游戏", "其他"};

    static void register(PlatformServer server) {
        ServerState state = server.state;
        registerMessages(server, state);
        registerLuckyBets(server, state);
        registerRebates(server, state);
        registerYueBao(server, state);
        state.articles.put("winrule", new String[] {"盈亏规则", "盈亏 = 中奖 + 活动彩金 + 返点 - 投注；充值与提款不计入盈亏。"});
        server.handle("currency/bill/profit-loss-day", exchange -> {
            ServerState.User user = exchange.requireUser();
            long day;
            try {
                day = new SimpleDateFormat("yyyy-MM-dd").parse(String.valueOf(exchange.param("search_time"))).getTime();
            } catch (ParseException e) {
                throw LoginRoutes.refused("日期格式不正确");
            }
            BigDecimal[] searched = dayTotals(state, user, day);
            BigDecimal[] today = dayTotals(state, user, since("day"));
            // By group: 1 bets (negative), 2 recharge, 3 prizes, 4 withdrawals (negative), 5 handsel, 8 rebate.
            BigDecimal bet = searched[1].negate();
            BigDecimal pal = searched[3].add(searched[5]).add(searched[8]).subtract(bet);
            JSONObject all = new JSONObject().put("search_bet", bet.toPlainString()).put("search_win", searched[3].toPlainString())
                    .put("search_handsel", searched[5].toPlainString()).put("search_fan", searched[8].toPlainString())
                    .put("search_recharge", searched[2].toPlainString()).put("search_withdraw", searched[4].negate().toPlainString())
                    .put("search_pal", pal.toPlainString())
                    .put("day_pal", today[3].add(today[5]).add(today[8]).add(today[1]).toPlainString())
                    .put("day_recharge", today[2].toPlainString()).put("day_withdraw", today[4].negate().toPlainString());
            JSONArray detail = new JSONArray().put(new JSONObject().put("company_name", "彩票").put("game_bet", bet.toPlainString())
                    .put("game_win", searched[3].toPlainString()).put("game_fan", searched[8].toPlainString())
                    .put("game_pal", searched[3].add(searched[8]).subtract(bet).toPlainString()));
            return new JSONObject().put("all", all).put("detail", detail);
        });

        server.handle("lottery/game/bet-list", exchange -> {
            ServerState.User user = exchange.requireUser();
            String lottery = String.valueOf(exchange.param("lottery_id"));
            long since = since(exchange.param("quick_time"));
            Map<String, List<ServerState.Bet>> orders = new LinkedHashMap<>();
            for (ServerState.Bet bet : state.bets) {
                if (bet.user == user && bet.time >= since
                        && (lottery.isEmpty() || lottery.equals(bet.lotteryCode))) {
                    orders.computeIfAbsent(bet.orderNo, no -> new ArrayList<>()).add(bet);
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            for (List<ServerState.Bet> order : orders.values()) {
                ServerState.Bet first = order.get(0);
                String code = BET_STATUS[first.status];
                // "6" asks for the drawn orders, won or lost.
                if (!matches(exchange.param("status"), code) && !("6".equals(exchange.param("status")) && (first.status == 1 || first.status == 2))) {
                    continue;
                }
                int count = 0;
                BigDecimal money = BigDecimal.ZERO;
                BigDecimal winning = BigDecimal.ZERO;
                for (ServerState.Bet bet : order) {
                    count += bet.count;
                    money = money.add(bet.amount);
                    winning = winning.add(bet.bonus);
                }
                rows.add(0, new JSONObject().put("order_num", first.orderNo).put("lottery_id", first.lotteryCode)
                        .put("name", first.lotteryName).put("issue", first.issue).put("total_num", count)
                        .put("total_money", money.toPlainString()).put("multiple", first.multiple)
                        .put("winning", winning.toPlainString()).put("status", code)
                        .put("create_time", first.time / 1000).put("type", first.chaseNo == null ? 1 : 2).put("is_try", user.type == 3 ? 1 : 0));
            }
            return page(exchange, rows);
        });

        server.handle("lottery/game/order-detail", exchange -> {
            List<ServerState.Bet> order = order(state, exchange.requireUser(), exchange.param("order_num"));
            JSONArray list = new JSONArray();
            for (ServerState.Bet bet : order) {
                list.put(new JSONObject().put("order_num", bet.orderNo).put("bet_num", bet.orderNo + "-" + (list.length() + 1))
                        .put("lottery_id", bet.lotteryCode).put("lottery_name", bet.lotteryName).put("issue", bet.issue)
                        .put("play_name", bet.playName).put("bet_content", bet.content).put("bet_count", bet.count)
                        .put("multiple", bet.multiple).put("bet_amount", perMultiple(bet))
                        .put("winning", bet.bonus.toPlainString()).put("status", BET_STATUS[bet.status])
                        .put("odds", bet.odds.toPlainString()).put("draw_num", bet.drawNumber).put("draw_amount", "0")
                        .put("rate_user", "0").put("platform_type", 1).put("create_time", bet.time / 1000));
            }
            return new JSONObject().put("logo_url", exchange.baseUrl() + "record/logo").put("list", list);
        });
        server.handle("record/logo", exchange -> new PlatformServer.Raw("image/png", LoginRoutes.png("8")));

        server.handle("lottery/game/revoke-order", exchange -> {
            ServerState.User user = exchange.requireUser();
            List<ServerState.Bet> order = order(state, user, exchange.param("number"));
            for (ServerState.Bet bet : order) {
                if (bet.status != 0) {
                    throw LoginRoutes.refused("该订单已开奖或已撤销，不能撤单");
                }
            }
            for (ServerState.Bet bet : order) {
                bet.status = 3;
                state.move(user, "1", bet.amount, "撤单返款 " + bet.orderNo);
            }
            return null;
        });

        server.handle("game/record/record", exchange -> {
            ServerState.User user = exchange.requireUser();
            long since = since(exchange.param("quick_time"));
            // is_reward: 0 all, 1 rebated, 2 not rebated.
            int rebated = Exchange.number(exchange.param("is_reward"), 0);
            List<JSONObject> rows = new ArrayList<>();
            BigDecimal bets = BigDecimal.ZERO;
            BigDecimal wins = BigDecimal.ZERO;
            for (ServerState.GameRecord record : state.gameRecords) {
                if (record.user == user && record.time >= since && matches(exchange.param("group_id"), record.group)
                        && matches(exchange.param("company_id"), record.companyId) && (rebated == 0 || record.rebated == (rebated == 1))) {
                    bets = bets.add(record.bet);
                    wins = wins.add(record.win);
                    rows.add(0, new JSONObject().put("company_id", record.companyId).put("company_name", record.companyName)
                            .put("game_name", record.gameName).put("order_no", record.orderNo).put("create_time", record.time / 1000)
                            .put("bet", record.bet.toPlainString()).put("win", record.win.toPlainString())
                            .put("breakeven", record.win.subtract(record.bet).toPlainString())
                            .put("reward_type", record.rebated ? 1 : 2).put("reward_name", record.rebated ? "已返水" : "未返水")
                            .put("company_pic", exchange.baseUrl() + "record/logo"));
                }
            }
            exchange.putTopLevel("all_bet", bets.toPlainString());
            exchange.putTopLevel("all_bet_win", wins.toPlainString());
            return page(exchange, rows);
        });

        server.handle("currency/bill/group", exchange -> {
            JSONArray groups = new JSONArray();
            for (int i = 1; i < BILL_GROUPS.length; i++) {
                groups.put(new JSONObject().put("id", String.valueOf(i)).put("group_name", BILL_GROUPS[i]));
            }
            return groups;
        });
        server.handle("currency/bill/list", exchange -> {
            ServerState.User user = exchange.requireUser();
            String group = String.valueOf(exchange.param("group"));
            long since = since(exchange.param("quick_time"));
            List<JSONObject> rows = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (ServerState.Bill bill : state.bills) {
                if (bill.user == user && bill.time >= since && (group.isEmpty() || group.equals(group(bill)))) {
                    sum = sum.add(bill.amount);
                    rows.add(0, new JSONObject().put("id", rows.size() + 1).put("member_id", user.id).put("username", user.name)
                            .put("bill_type_id", bill.type).put("group_id", group(bill)).put("order_no", bill.orderNo)
                            .put("amount", bill.amount.toPlainString()).put("amount_balance", bill.balance.toPlainString())
                            .put("all_balance", bill.balance.toPlainString()).put("create_time", bill.time / 1000)
                            .put("operate_reason", bill.remark).put("name", BILL_GROUPS[Exchange.number(group(bill), 10)])
                            .put("platform_type", 1));
                }
            }
            if (!group.isEmpty()) {
                exchange.putTopLevel("bill_sum", sum.abs().toPlainString());
            }
            return page(exchange, rows);
        });

        server.handle("newpayment/payment/recharge-list", exchange -> {
            List<JSONObject> rows = new ArrayList<>();
            for (ServerState.Order order : orders(state, exchange, "recharge")) {
                if (matches(exchange.param("status"), RECHARGE_STATE[order.status])) {
                    rows.add(0, orderRow(order).put("money", order.amount.toPlainString()).put("state", RECHARGE_STATE[order.status])
                            .put("status", RECHARGE_STATUS[order.status]).put("new_type", detail(order, "new_type", "way", "在线充值")));
                }
            }
            return page(exchange, rows);
        });
        server.handle("newpayment/payment/recharge-detail", exchange -> {
            ServerState.Order order = order(state, exchange, "recharge");
            // Where the order is paid: the account that a transfer (named by its depositor) goes to,
            // else the online order's pay page.
            boolean transfer = order.detail.containsKey("user_account_name");
            JSONObject account = AccountRoutes.rechargeAccount(order.detail.get("account_id"), null);
            JSONObject payee = transfer && account != null ? account : new JSONObject();
            return orderRow(order).put("recharge_type", order.detail.getOrDefault("recharge_type", "1"))
                    .put("account_type", order.detail.getOrDefault("account_type", "1"))
                    .put("named_charge", order.amount.toPlainString()).put("ra_id", order.detail.getOrDefault("account_id", ""))
                    .put("bank", payee.optString("bank_name")).put("account", payee.optString("account"))
                    .put("account_name", payee.optString("account_name")).put("address", payee.optString("address"))
                    .put("url", transfer ? "" : AccountRoutes.payPage(exchange, order));
        });
        server.handle("newpayment/payment/undo-recharge", exchange -> {
            ServerState.Order order = order(state, exchange, "recharge");
            if (order.status != 0) {
                return false;
            }
            order.status = 3;
            return true;
        });
        server.handle("withdraw/withdraw/withdraw-list", exchange -> {
            List<JSONObject> rows = new ArrayList<>();
            for (ServerState.Order order : orders(state, exchange, "withdraw")) {
                if (matches(exchange.param("status"), WITHDRAW_STATUS[order.status])) {
                    rows.add(0, orderRow(order).put("fund", order.amount.toPlainString()).put("status", WITHDRAW_STATUS[order.status])
                            .put("type_name", detail(order, "type_name", "type_name", "银行卡提款"))
                            .put("name", detail(order, "name", "bank_name", "")).put("card_number", detail(order, "card_number", "card", "")));
                }
            }
            return page(exchange, rows);
        });

        server.handle("lottery/game/follow-list", exchange -> {
            ServerState.User user = exchange.requireUser();
            long since = since(exchange.param("quick_time"));
            Map<String, List<ServerState.Bet>> issues = new LinkedHashMap<>();
            for (ServerState.Bet bet : state.bets) {
                if (bet.user == user && bet.chaseNo != null && bet.time >= since && matches(exchange.param("status"), CHASE_STATUS[bet.status])) {
                    issues.computeIfAbsent(bet.chaseNo + "/" + bet.issue, key -> new ArrayList<>()).add(bet);
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            for (List<ServerState.Bet> issue : issues.values()) {
                ServerState.Bet first = issue.get(0);
                JSONArray followbets = new JSONArray();
                BigDecimal money = BigDecimal.ZERO;
                for (ServerState.Bet bet : issue) {
                    money = money.add(bet.amount);
                    followbets.put(new JSONObject().put("play_name", bet.lotteryName + ":" + bet.playName).put("bet_content", bet.content)
                            .put("bet_count", bet.count).put("bet_amount", perMultiple(bet)));
                }
                rows.add(new JSONObject().put("order_num", first.chaseNo).put("lottery_id", first.lotteryCode).put("issue", first.issue)
                        .put("follow_money", money.toPlainString()).put("multiple", first.multiple).put("status", CHASE_STATUS[first.status])
                        .put("create_time", first.time / 1000).put("platform_type", 1).put("followbets", followbets));
            }
            return page(exchange, rows);
        });
    }

    static int unreadLetters(ServerState state, ServerState.User user) {
        int letters = 0;
        for (ServerState.Message message : state.messages) {
            letters += Boolean.FALSE.equals(message.readBy.get(user)) ? 1 : 0;
        }
        return letters;
    }

    static int unreadTalk(ServerState state, ServerState.User user) {
        int talk = 0;
        for (ServerState.Talk line : state.talks) {
            talk += line.user == user && !line.read ? 1 : 0;
        }
        return talk;
    }

    /** The message center: letters between users and from the site, and the chat with the site master. */
    private static void registerMessages(PlatformServer server, ServerState state) {
        server.handle("message/message/get-unread", exchange -> {
            ServerState.User user = exchange.requireUser();
            return new JSONObject().put("unReadLetter", unreadLetters(state, user)).put("unReadTalk", unreadTalk(state, user));
        });
        server.handle("message/message/list", exchange -> {
            ServerState.User user = exchange.requireUser();
            // type 0 all, 1 announcements, 2 system messages, 3 personal; read_status 0 all, 1 read, 2 unread.
            int type = Exchange.number(exchange.param("type"), 0);
            int read = Exchange.number(exchange.param("read_status"), 0);
            List<JSONObject> rows = new ArrayList<>();
            for (ServerState.Message message : state.messages) {
                Boolean isRead = message.readBy.get(user);
                int inboxType = inboxType(message, user);
                if (isRead != null && (type == 0 || type == Math.min(inboxType, 3)) && (read == 0 || isRead == (read == 1))) {
                    rows.add(0, new JSONObject().put("id", message.id).put("title", message.title)
                            .put("create_time", message.time / 1000).put("read_status", isRead ? 1 : 0).put("type", inboxType));
                }
            }
            return page(exchange, rows);
        });
        server.handle("message/message/show", exchange -> {
            ServerState.User user = exchange.requireUser();
            ServerState.Message message = message(state, exchange.param("id"));
            if (message == null || (message.readBy.get(user) == null && (message.from != user || message.deletedBySender))) {
                throw LoginRoutes.refused("消息不存在");
            }
            if (message.readBy.containsKey(user)) {
                message.readBy.put(user, true);
            }
            return new JSONObject().put("title", message.title).put("content", message.content).put("create_time", message.time / 1000)
                    .put("sender", message.from == null ? "系统" : message.from.name).put("sendto", sendTo(state, message));
        });
        server.handle("message/message/send", exchange -> {
            ServerState.User user = exchange.requireUser();
            String title = String.valueOf(exchange.param("title")).trim();
            String content = String.valueOf(exchange.param("content")).trim();
            if (exchange.param("title") == null || title.isEmpty()) {
                throw LoginRoutes.refused("标题不能为空");
            }
            if (exchange.param("content") == null || content.isEmpty()) {
                throw LoginRoutes.refused("内容不能为空");
            }
            ServerState.Message message = new ServerState.Message();
            message.from = user;
            message.type = 3;
            message.sendType = Exchange.number(exchange.param("send_type"), 0);
            message.title = title;
            message.content = content;
            List<String> chosen = List.of(String.valueOf(exchange.param("member_ids")).split(","));
            if (message.sendType == 1 && user.parent != null) {
                message.readBy.put(user.parent, false);
            }
            for (ServerState.User child : state.users.values()) {
                if (child.parent == user && (message.sendType == 2 || message.sendType == 3 && chosen.contains(String.valueOf(child.id)))) {
                    message.readBy.put(child, false);
                }
            }
            if (message.readBy.isEmpty() || message.sendType == 3 && message.readBy.size() < chosen.size()) {
                throw LoginRoutes.refused(message.sendType == 1 ? "您没有上级，无法发送" : "请选择您的下级作为收件人");
            }
            message.id = state.lastMessageId.incrementAndGet();
            state.messages.add(message);
            exchange.putTopLevel("errmsg", "发送成功");
            return null;
        });
        server.handle("member/account/search-child", exchange -> {
            ServerState.User user = exchange.requireUser();
            JSONArray children = new JSONArray();
            for (ServerState.User child : state.users.values()) {
                if (child.parent == user && child.name.contains(String.valueOf(exchange.param("username")))) {
                    children.put(new JSONObject().put("member_id", String.valueOf(child.id)).put("username", child.name));
                }
            }
            return children;
        });
        server.handle("message/message/send-list", exchange -> {
            ServerState.User user = exchange.requireUser();
            // type 0 all, 1 to the superior, 2 to subordinates.
            int type = Exchange.number(exchange.param("type"), 0);
            List<JSONObject> rows = new ArrayList<>();
            for (ServerState.Message message : state.messages) {
                if (message.from == user && !message.deletedBySender && (type == 0 || type == Math.min(message.sendType, 2))) {
                    rows.add(0, new JSONObject().put("id", message.id).put("title", message.title).put("create_time", message.time / 1000)
                            .put("sendto", sendTo(state, message)).put("send_type", message.sendType));
                }
            }
            return page(exchange, rows);
        });

        // Marking read and deleting: one message, the ticked ones ({"ids": [...]}) or all of them; inbox and sent box.
        inboxAction(server, state, "message/message/read-one", false, true, "已标记为已读");
        inboxAction(server, state, "message/message/del-one", false, false, "删除成功");
        inboxAction(server, state, "message/message/read-message", true, true, "已标记为已读");
        inboxAction(server, state, "message/message/del-message", true, false, "删除成功");
        inboxAction(server, state, "message/message/all-read", null, true, "已全部标记为已读");
        inboxAction(server, state, "message/message/all-del", null, false, "已全部删除");
        for (String path : new String[] {"del-send-one", "del-send-message", "all-del-send"}) {
            server.handle("message/message/" + path, exchange -> {
                ServerState.User user = exchange.requireUser();
                List<String> ids = ids(exchange, path.equals("del-send-one") ? false : path.equals("all-del-send") ? null : true);
                for (ServerState.Message message : state.messages) {
                    if (message.from == user && (ids == null || ids.contains(String.valueOf(message.id)))) {
                        message.deletedBySender = true;
                    }
                }
                exchange.putTopLevel("errmsg", "删除成功");
                return null;
            });
        }

        server.handle("message/talk/list", exchange -> {
            ServerState.User user = exchange.requireUser();
            long before = Exchange.number(exchange.param("time"), 0) == 0 ? Long.MAX_VALUE : Exchange.number(exchange.param("time"), 0) * 1000L;
            JSONArray lines = new JSONArray();
            for (int i = state.talks.size() - 1; i >= 0 && lines.length() < 20; i--) {
                ServerState.Talk line = state.talks.get(i);
                if (line.user == user && line.time / 1000 * 1000 < before) {
                    line.read = true;
                    lines.put(talkLine(line));
                }
            }
            return lines;
        });
        server.handle("message/talk/send", exchange -> {
            ServerState.User user = exchange.requireUser();
            String content = String.valueOf(exchange.param("content"));
            if (state.mutedTalkers.contains(user)) {
                throw new PlatformServer.ApiError(25002, "站长已关闭与您的对话");
            }
            if (content.length() > 200) {
                throw new PlatformServer.ApiError(25004, "消息内容不能超过200字");
            }
            ServerState.Talk sent = new ServerState.Talk();
            sent.user = user;
            sent.type = "1";
            sent.content = content;
            sent.read = true;
            // The master's answers that the user has not seen yet come back with it.
            JSONArray answers = new JSONArray();
            for (ServerState.Talk line : state.talks) {
                if (line.user == user && !line.read) {
                    line.read = true;
                    answers.put(talkLine(line));
                }
            }
            state.talks.add(sent);
            return new JSONObject().put("send_id", Exchange.number(exchange.param("send_id"), 0)).put("create_time", String.valueOf(sent.time / 1000))
                    .put("list", answers);
        });
    }

    /** The user's drawn bets that meet a lucky bet offer and wait to be applied for. */
    static int luckyOrders(ServerState state, ServerState.User user) {
        int count = 0;
        for (ServerState.LuckyBetOffer offer : state.luckyBetOffers) {
            for (ServerState.Bet bet : state.bets) {
                String key = offer.id + "/" + bet.orderNo;
                count += bet.user == user && (bet.status == 1 || bet.status == 2) && bet.orderNo.endsWith(offer.tail)
                        && !state.luckyBetsDeleted.contains(key) && !state.luckyBetApplications.containsKey(key) ? 1 : 0;
            }
        }
        return count;
    }

    /** Lucky bets: the user's drawn bets that meet an offer, applied for once, then taken off the list. */
    private static void registerLuckyBets(PlatformServer server, ServerState state) {
        server.handle("activity/activity/tags", exchange -> {
            JSONArray tags = new JSONArray();
            for (ServerState.LuckyBetOffer offer : state.luckyBetOffers) {
                tags.put(new JSONObject().put("tag_name", offer.tag));
            }
            return tags;
        });
        server.handle("activity/activity/search-tag", exchange -> {
            ServerState.User user = exchange.requireUser();
            String name = exchange.param("search_name");
            List<JSONObject> rows = new ArrayList<>();
            List<String> rules = new ArrayList<>();
            for (ServerState.LuckyBetOffer offer : state.luckyBetOffers) {
                if (name != null && !name.equals(offer.tag)) {
                    continue;
                }
                rules.add(offer.tag + "：注单号尾数为" + offer.tail + "的注单可申请" + offer.handsel.toPlainString() + "元彩金");
                // Only lottery bets (type 1) are held here; type 2 asks for electronic games.
                if ("2".equals(exchange.param("type"))) {
                    continue;
                }
                for (ServerState.Bet bet : state.bets) {
                    String key = offer.id + "/" + bet.orderNo;
                    if (bet.user == user && bet.orderNo.endsWith(offer.tail) && !state.luckyBetsDeleted.contains(key)) {
                        Long applied = state.luckyBetApplications.get(key);
                        rows.add(0, new JSONObject().put("xingyun_type", "1").put("xingyun_num", bet.orderNo)
                                .put("xingyun_time", bet.time / 1000).put("activity_id", offer.id)
                                .put("xingyun_bet", bet.amount.toPlainString()).put("xingyun_win", bet.bonus.toPlainString())
                                .put("over_amount", offer.handsel.toPlainString()).put("apply_amount", "0")
                                .put("is_apply", applied == null ? "0" : "1").put("apply_time", applied == null ? "0" : String.valueOf(applied / 1000))
                                .put("apply_text", applied == null ? "申请" : "审核中"));
                    }
                }
            }
            exchange.putTopLevel("instroduction", String.join("\n", rules));
            return page(exchange, rows);
        });
        server.handle("activity/activity/del", exchange -> {
            ServerState.User user = exchange.requireUser();
            boolean deleted = false;
            for (String key : state.luckyBetApplications.keySet()) {
                String orderNo = key.substring(key.indexOf('/') + 1);
                if (orderNo.equals(exchange.param("order_num")) && !order(state, user, orderNo).isEmpty()) {
                    deleted |= state.luckyBetsDeleted.add(key);
                }
            }
            if (!deleted) {
                throw LoginRoutes.refused("只能删除已申请的注单");
            }
            return null;
        });
    }

    /**
     * Applies for a lucky bet's handsel (activity_id, order_num), once the bet is drawn and only once.
     * The activity center applies on the same path with apply_amount instead of order_num; its
     * handler (LevelRoutes) hands an order_num on to this.
     */
    static Object applyLuckyBet(ServerState state, Exchange exchange) throws PlatformServer.ApiError {
        ServerState.User user = exchange.requireUser();
        ServerState.LuckyBetOffer offer = null;
        for (ServerState.LuckyBetOffer each : state.luckyBetOffers) {
            offer = each.id.equals(exchange.param("activity_id")) ? each : offer;
        }
        String orderNo = String.valueOf(exchange.param("order_num"));
        List<ServerState.Bet> order = order(state, user, orderNo);
        if (offer == null || !orderNo.endsWith(offer.tail)) {
            throw LoginRoutes.refused("该注单不符合活动条件");
        }
        if (order.get(0).status == 0 || order.get(0).status == 3) {
            throw LoginRoutes.refused("注单尚未开奖，开奖后才能申请");
        }
        if (state.luckyBetApplications.putIfAbsent(offer.id + "/" + orderNo, System.currentTimeMillis()) != null) {
            throw LoginRoutes.refused("该注单已申请，请勿重复申请");
        }
        return null;
    }

    /** Self rebate: the user's rebate rate (percent) of the drawn bets not yet rebated, claimed into the balance. */
    private static void registerRebates(PlatformServer server, ServerState state) {
        state.articles.put("gameback", new String[] {"返水比例", "彩票：已开奖注单的有效投注按您的返点比例返水，可随时自助领取。"});
        server.handle("game/reward/reward", exchange -> {
            ServerState.User user = exchange.requireUser();
            BigDecimal bet = BigDecimal.ZERO;
            for (ServerState.Bet each : unrebated(state, user)) {
                bet = bet.add(each.amount);
            }
            return new JSONObject().put("1", new JSONObject().put("all_sum", bet.toPlainString())
                    .put("all_get", rebate(user, bet).toPlainString()));
        });
        server.handle("game/reward/get-reward", exchange -> {
            ServerState.User user = exchange.requireUser();
            List<ServerState.Bet> bets = unrebated(state, user);
            ServerState.RebateClaim claim = new ServerState.RebateClaim();
            claim.user = user;
            claim.bet = BigDecimal.ZERO;
            for (ServerState.Bet each : bets) {
                claim.bet = claim.bet.add(each.amount);
            }
            claim.amount = rebate(user, claim.bet);
            if (claim.amount.signum() <= 0) {
                throw LoginRoutes.refused("暂无可领取的返水");
            }
            state.rebatedBets.addAll(bets);
            state.move(user, "8", claim.amount, "自助返水");
            state.rebateClaims.add(claim);
            return null;
        });
        server.handle("game/reward/all-company-reward", exchange -> {
            ServerState.User user = exchange.requireUser();
            long[] range = period(String.valueOf(exchange.param("quick_time")));
            Map<String, BigDecimal[]> companies = new LinkedHashMap<>();
            BigDecimal[] all = {BigDecimal.ZERO, BigDecimal.ZERO};
            for (ServerState.RebateClaim claim : state.rebateClaims) {
                if (claim.user == user && claim.time >= range[0] && claim.time < range[1]) {
                    BigDecimal[] sums = companies.computeIfAbsent(claim.company, name -> new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO});
                    for (BigDecimal[] each : List.of(sums, all)) {
                        each[0] = each[0].add(claim.bet);
                        each[1] = each[1].add(claim.amount);
                    }
                }
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, BigDecimal[]> company : companies.entrySet()) {
                list.put(new JSONObject().put("company_id", "1").put("name", company.getKey())
                        .put("sum_bet", company.getValue()[0].toPlainString()).put("sum_amount", company.getValue()[1].toPlainString()));
            }
            return new JSONObject().put("reward_list", list).put("all_bet", all[0].toPlainString()).put("all_amount", all[1].toPlainString());
        });
    }

    /** The user's drawn bets whose rebate is not paid yet. */
    private static List<ServerState.Bet> unrebated(ServerState state, ServerState.User user) {
        List<ServerState.Bet> bets = new ArrayList<>();
        for (ServerState.Bet bet : state.bets) {
            if (bet.user == user && (bet.status == 1 || bet.status == 2) && !state.rebatedBets.contains(bet)) {
                bets.add(bet);
            }
        }
        return bets;
    }

    /** The rebate of a bet sum at the user's rate, a percent, to the cent. */
    private static BigDecimal rebate(ServerState.User user, BigDecimal bet) {
        return bet.multiply(new BigDecimal(user.rebate)).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN).stripTrailingZeros();
    }

    /** The start and end (ms) of yesterday, this or last week (from Monday), this or last month. */
    static long[] period(String quickTime) {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        LocalDate[] range;
        switch (quickTime) {
            case "thisweek":
                range = new LocalDate[] {monday, today.plusDays(1)};
                break;
            case "lastweek":
                range = new LocalDate[] {monday.minusWeeks(1), monday};
                break;
            case "thismonth":
                range = new LocalDate[] {today.withDayOfMonth(1), today.plusDays(1)};
                break;
            case "lastmonth":
                range = new LocalDate[] {today.withDayOfMonth(1).minusMonths(1), today.withDayOfMonth(1)};
                break;
            default:
                range = new LocalDate[] {today.minusDays(1), today};
                break;
        }
        return new long[] {range[0].atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                range[1].atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()};
    }

    /** Yue Bao: money turned in from the balance earns a day's income at each day's start, and turns out again. */
    private static void registerYueBao(PlatformServer server, ServerState state) {
        state.articles.put("overage", new String[] {"余额宝说明", "转入余额宝的资金从次日起按日计算收益，可随时转出到账户余额。"});
        server.handle("yuebao/poster", exchange -> new PlatformServer.Raw("image/png", LoginRoutes.png("365")));
        server.handle("yuebao/yuebao/index", exchange -> {
            ServerState.User user = exchange.requireUser();
            List<ServerState.YueBaoEntry> entries = settle(state, user);
            long today = since("day");
            BigDecimal rate = state.yueBaoYearRate;
            return new JSONObject().put("all_money", user.balance.toPlainString()).put("can_inamount", user.balance.toPlainString())
                    .put("total_amount", yueBao(entries).toPlainString())
                    .put("day_rate", rate.divide(BigDecimal.valueOf(365), 4, RoundingMode.HALF_UP).toPlainString() + "%")
                    .put("month_rate", rate.divide(BigDecimal.valueOf(12), 4, RoundingMode.HALF_UP).toPlainString() + "%")
                    .put("year_rate", rate.toPlainString() + "%").put("yuebao_ads", exchange.baseUrl() + "yuebao/poster")
                    .put("today_income", income(entries, today, Long.MAX_VALUE).toPlainString())
                    .put("yestoday_income", income(entries, today - DAY, today).toPlainString())
                    .put("total_income", income(entries, 0, Long.MAX_VALUE).toPlainString());
        });
        server.handle("yuebao/yuebao/transfer-in", exchange -> yueBaoTransfer(state, exchange, 1));
        server.handle("yuebao/yuebao/transfer-out", exchange -> yueBaoTransfer(state, exchange, 2));
        server.handle("yuebao/yuebao/list", exchange -> {
            ServerState.User user = exchange.requireUser();
            long since = since(exchange.param("quick_time"));
            List<JSONObject> rows = new ArrayList<>();
            for (ServerState.YueBaoEntry entry : settle(state, user)) {
                if (entry.time >= since && matches(exchange.param("type"), String.valueOf(entry.type))) {
                    rows.add(0, new JSONObject().put("id", entry.orderNo).put("order_num", entry.orderNo)
                            .put("amount", entry.amount.toPlainString()).put("calculate_amount", entry.after.toPlainString())
                            .put("type", String.valueOf(entry.type)).put("type_txt", new String[] {"", "转入", "转出", "收益"}[entry.type])
                            .put("create_time", String.valueOf(entry.time / 1000)).put("remark", entry.remark));
                }
            }
            return page(exchange, rows);
        });
        server.handle("yuebao/yuebao/income", exchange -> {
            ServerState.User user = exchange.requireUser();
            List<ServerState.YueBaoEntry> entries = settle(state, user);
            JSONArray days = new JSONArray();
            for (int i = entries.size() - 1; i >= 0; i--) {
                if (entries.get(i).type == 3) {
                    days.put(new JSONObject().put("group_time", Instant.ofEpochMilli(entries.get(i).time)
                            .atZone(ZoneId.systemDefault()).toLocalDate().toString()).put("t_amount", entries.get(i).amount.toPlainString()));
                }
            }
            exchange.putTopLevel("total_income", income(entries, 0, Long.MAX_VALUE).toPlainString());
            exchange.putTopLevel("month_income", income(entries, period("thismonth")[0], Long.MAX_VALUE).toPlainString());
            return days;
        });
    }

    /** Turns amount in (1, from the balance) or out (2, to the balance); more than the side it leaves holds is refused. */
    private static Object yueBaoTransfer(ServerState state, Exchange exchange, int type) throws PlatformServer.ApiError {
        ServerState.User user = exchange.requireUser();
        BigDecimal amount;
        try {
            amount = new BigDecimal(String.valueOf(exchange.param("amount")));
        } catch (NumberFormatException e) {
            throw LoginRoutes.refused("请输入正确金额");
        }
        synchronized (state) {
            BigDecimal held = yueBao(settle(state, user));
            if (amount.signum() <= 0 || type == 2 && amount.compareTo(held) > 0) {
                throw LoginRoutes.refused(type == 1 ? "请输入正确金额" : "余额宝余额不足");
            }
            ServerState.Bill bill = state.move(user, "6", type == 1 ? amount.negate() : amount, type == 1 ? "转入余额宝" : "余额宝转出");
            if (bill == null) {
                throw LoginRoutes.refused("账户余额不足");
            }
            ServerState.YueBaoEntry entry = new ServerState.YueBaoEntry();
            entry.user = user;
            entry.type = type;
            entry.amount = amount;
            entry.after = type == 1 ? held.add(amount) : held.subtract(amount);
            entry.orderNo = bill.orderNo;
            entry.remark = bill.remark;
            state.yueBaoEntries.add(entry);
        }
        exchange.putTopLevel("errmsg", type == 1 ? "转入成功" : "转出成功");
        return null;
    }

    /** Adds the user's income of each day begun since the first turn-in (the rate on the balance held at the day's start); returns the user's entries. */
    private static synchronized List<ServerState.YueBaoEntry> settle(ServerState state, ServerState.User user) {
        List<ServerState.YueBaoEntry> entries = new ArrayList<>();
        for (ServerState.YueBaoEntry entry : state.yueBaoEntries) {
            if (entry.user == user) {
                entries.add(entry);
            }
        }
        if (entries.isEmpty()) {
            return entries;
        }
        entries.sort(Comparator.comparingLong(each -> each.time));
        long first = Instant.ofEpochMilli(entries.get(0).time).atZone(ZoneId.systemDefault()).toLocalDate()
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (long day = first + DAY; day <= since("day"); day += DAY) {
            final long start = day;
            if (entries.stream().anyMatch(entry -> entry.type == 3 && entry.time == start)) {
                continue;
            }
            BigDecimal held = BigDecimal.ZERO;
            for (ServerState.YueBaoEntry entry : entries) {
                held = entry.time < start ? entry.after : held;
            }
            BigDecimal income = held.multiply(state.yueBaoYearRate)
                    .divide(BigDecimal.valueOf(36500), 2, RoundingMode.DOWN);
            if (income.signum() > 0) {
                ServerState.YueBaoEntry entry = new ServerState.YueBaoEntry();
                entry.user = user;
                entry.type = 3;
                entry.amount = income;
                entry.time = start;
                entry.orderNo = state.newOrderNo();
                entry.remark = "余额宝收益";
                // Later entries carry the income in their balance.
                for (ServerState.YueBaoEntry later : entries) {
                    later.after = later.time >= start ? later.after.add(income) : later.after;
                }
                entry.after = held.add(income);
                entries.add(entry);
                state.yueBaoEntries.add(entry);
                entries.sort(Comparator.comparingLong(each -> each.time));
            }
        }
        return entries;
    }

    /** The Yue Bao balance after the last of the entries. */
    private static BigDecimal yueBao(List<ServerState.YueBaoEntry> entries) {
        return entries.isEmpty() ? BigDecimal.ZERO : entries.get(entries.size() - 1).after;
    }

    private static BigDecimal income(List<ServerState.YueBaoEntry> entries, long from, long to) {
        BigDecimal income = BigDecimal.ZERO;
        for (ServerState.YueBaoEntry entry : entries) {
            income = entry.type == 3 && entry.time >= from && entry.time < to ? income.add(entry.amount) : income;
        }
        return income;
    }

    /** Marks read (or deletes) for the user the messages that "message_id" (one), "ids" (several) or nothing (all) names. */
    private static void inboxAction(PlatformServer server, ServerState state, String path, Boolean several, boolean read, String done) {
        server.handle(path, exchange -> {
            ServerState.User user = exchange.requireUser();
            List<String> ids = ids(exchange, several);
            for (ServerState.Message message : state.messages) {
                if (message.readBy.containsKey(user) && (ids == null || ids.contains(String.valueOf(message.id)))) {
                    if (read) {
                        message.readBy.put(user, true);
                    } else {
                        message.readBy.remove(user);
                    }
                }
            }
            exchange.putTopLevel("errmsg", done);
            return null;
        });
    }

    /** The message ids of a request: "ids" of the JSON body (several), "message_id" (one), or null for all. */
    private static List<String> ids(Exchange exchange, Boolean several) throws PlatformServer.ApiError {
        if (several == null) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        JSONArray array = exchange.json().optJSONArray("ids");
        for (int i = 0; several && array != null && i < array.length(); i++) {
            ids.add(array.optString(i));
        }
        if (!several && exchange.param("message_id") != null) {
            ids.add(exchange.param("message_id"));
        }
        if (ids.isEmpty()) {
            throw LoginRoutes.refused("请选择消息");
        }
        return ids;
    }

    private static ServerState.Message message(ServerState state, String id) {
        for (ServerState.Message message : state.messages) {
            if (String.valueOf(message.id).equals(id)) {
                return message;
            }
        }
        return null;
    }

    /** The inbox type of a message for its receiver: 1 announcement, 2 system, 3 from the superior, 4 from a subordinate. */
    private static int inboxType(ServerState.Message message, ServerState.User user) {
        return message.from == null ? message.type : message.from == user.parent ? 3 : 4;
    }

    /** Whom a user's message went to, as the sent box shows it. */
    private static String sendTo(ServerState state, ServerState.Message message) {
        if (message.sendType == 1) {
            return "上级";
        }
        if (message.sendType == 2) {
            return "所有下级";
        }
        List<String> names = new ArrayList<>();
        for (ServerState.User user : message.readBy.keySet()) {
            names.add(user.name);
        }
        return String.join(",", names);
    }

    private static JSONObject talkLine(ServerState.Talk line) throws JSONException {
        return new JSONObject().put("type", line.type).put("content", line.content).put("create_time", String.valueOf(line.time / 1000));
    }

    /** The user's orders of a kind in the date range asked for. */
    private static List<ServerState.Order> orders(ServerState state, Exchange exchange, String kind) throws PlatformServer.ApiError {
        ServerState.User user = exchange.requireUser();
        long since = since(exchange.param("quick_time"));
        List<ServerState.Order> orders = new ArrayList<>();
        for (ServerState.Order order : state.orders) {
            if (order.user == user && kind.equals(order.kind) && order.time >= since) {
                orders.add(order);
            }
        }
        return orders;
    }

    /** The user's order of a kind that "number" names; another is refused. */
    private static ServerState.Order order(ServerState state, Exchange exchange, String kind) throws PlatformServer.ApiError {
        ServerState.User user = exchange.requireUser();
        for (ServerState.Order order : state.orders) {
            if (order.user == user && kind.equals(order.kind) && order.orderNo.equals(exchange.param("number"))) {
                return order;
            }
        }
        throw LoginRoutes.refused("订单不存在");
    }

    /** An order as the records show it: what it names (bank, card, way...) and its number, time and platform. */
    private static JSONObject orderRow(ServerState.Order order) throws JSONException {
        JSONObject row = new JSONObject(order.detail);
        return row.put("order_no", order.orderNo).put("create_time", order.time / 1000).put("platform_type", 1);
    }

    /** What an order names under its record field, or under the other name, else otherwise. */
    private static String detail(ServerState.Order order, String field, String otherName, String otherwise) {
        return order.detail.getOrDefault(field, order.detail.getOrDefault(otherName, otherwise));
    }

    /** An empty filter takes every code. */
    private static boolean matches(String filter, String code) {
        return filter == null || filter.isEmpty() || filter.equals(code);
    }

    /** The sums of the user's bills by group (index) on the day that starts at dayStart. */
    private static BigDecimal[] dayTotals(ServerState state, ServerState.User user, long dayStart) {
        BigDecimal[] totals = new BigDecimal[BILL_GROUPS.length];
        Arrays.fill(totals, BigDecimal.ZERO);
        for (ServerState.Bill bill : state.bills) {
            if (bill.user == user && bill.time >= dayStart && bill.time < dayStart + DAY) {
                int group = Exchange.number(group(bill), 10);
                totals[group] = totals[group].add(bill.amount);
            }
        }
        return totals;
    }

    /** The group of a bill's type. */
    static String group(ServerState.Bill bill) {
        int group = Exchange.number(bill.type, 10);
        return String.valueOf(group > 0 && group < BILL_GROUPS.length ? group : 10);
    }

    /** A bet's amount for one multiple, as the records multiply it back. */
    private static String perMultiple(ServerState.Bet bet) {
        return bet.amount.divide(BigDecimal.valueOf(bet.multiple), 3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The bets of the user's order; an order that the user does not have is refused. */
    private static List<ServerState.Bet> order(ServerState state, ServerState.User user, String orderNo) throws PlatformServer.ApiError {
        List<ServerState.Bet> order = new ArrayList<>();
        for (ServerState.Bet bet : state.bets) {
            if (bet.user == user && bet.orderNo.equals(orderNo)) {
                order.add(bet);
            }
        }
        if (order.isEmpty()) {
            throw LoginRoutes.refused("订单不存在");
        }
        return order;
    }

    /** The start of the range that quick_time names (day, week, month, three-month). */
    static long since(String quickTime) {
        long now = System.currentTimeMillis();
        switch (String.valueOf(quickTime)) {
            case "day":
                return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            case "week":
                return now - 7 * DAY;
            case "three-month":
                return now - 90 * DAY;
            default:
                return now - 30 * DAY;
        }
    }

    /** One page (zero-based "page", "count" a page) of the rows as data, with the page count beside it. */
    static JSONArray page(Exchange exchange, List<JSONObject> rows) throws JSONException {
        int count = Math.max(1, Exchange.number(exchange.param("count"), 20));
        int page = Exchange.number(exchange.param("page"), 0);
        JSONArray data = new JSONArray();
        for (int i = page * count; i < Math.min(rows.size(), (page + 1) * count); i++) {
            data.put(rows.get(i));
        }
        exchange.putTopLevel("page", new JSONObject().put("total_page", (rows.size() + count - 1) / count)
                .put("current_page", page).put("total", rows.size()));
        return data;
    }
}
