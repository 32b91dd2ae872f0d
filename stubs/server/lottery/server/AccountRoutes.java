// Part of the stand-in for the lottery platform server: settings, about and contact texts, feedback, passwords, security questions, bank cards, withdraw, recharge, domains.
package lottery.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

        state.articles.put("about", new String[] {"关于我们", "我们是一家专注于彩票服务的平台，为用户提供安全、便捷的购彩体验。"});
        server.handle("member/account/get-info", exchange -> {
            Map<String, String> contact = contactOf(state, exchange.requireUser());
            JSONObject data = new JSONObject();
            for (String key : CONTACT_KEYS) {
                data.put(key, contact.getOrDefault(key, ""));
            }
            return data;
        });
        server.handle("member/account/save-info", exchange -> {
            Map<String, String> contact = contactOf(state, exchange.requireUser());
            for (String key : CONTACT_KEYS) {
                String value = exchange.param(key);
                if (value == null) {
                    continue;
                }
                if (!value.isEmpty() && !value.matches(CONTACT_FORMATS.getOrDefault(key, ".{1,50}"))) {
                    throw LoginRoutes.refused("格式不正确，请重新输入");
                }
                contact.put(key, value);
            }
            exchange.putTopLevel("errmsg", "保存成功");
            return null;
        });

        server.handle("member/feed-back/add", exchange -> {
            ServerState.User user = exchange.requireUser();
            int type = exchange.json().optInt("type");
            String content = exchange.param("content");
            if (type < 1 || type > FEEDBACK_TYPES.length) {
                throw LoginRoutes.refused("请选择反馈类型");
            }
            if (content == null || content.trim().isEmpty()) {
                throw LoginRoutes.refused("请输入反馈内容");
            }
            ServerState.Feedback feedback = new ServerState.Feedback();
            feedback.user = user;
            feedback.id = String.valueOf(state.feedbacks.size() + 1);
            feedback.type = FEEDBACK_TYPES[type - 1];
            feedback.content = content;
            feedback.contact = exchange.param("contact");
            feedback.time = System.currentTimeMillis() / 1000;
            state.feedbacks.add(feedback);
            return null;
        });
        server.handle("member/feed-back/list", exchange -> {
            ServerState.User user = exchange.requireUser();
            List<ServerState.Feedback> mine = new ArrayList<>();
            for (ServerState.Feedback feedback : state.feedbacks) {
                if (feedback.user == user) {
                    mine.add(0, feedback);
                }
            }
            JSONArray list = new JSONArray();
            for (ServerState.Feedback feedback : page(mine, exchange, 0)) {
                list.put(feedbackJson(feedback));
            }
            pageInfo(exchange, mine.size());
            return list;
        });
        server.handle("member/feed-back/detail", exchange -> {
            ServerState.User user = exchange.requireUser();
            for (ServerState.Feedback feedback : state.feedbacks) {
                if (feedback.user == user && feedback.id.equals(exchange.param("id"))) {
                    return feedbackJson(feedback).put("admin_adoption", feedback.reply)
                            .put("admin_adoption_time", feedback.replyTime == 0 ? "" : String.valueOf(feedback.replyTime));
                }
            }
            throw LoginRoutes.refused("反馈不存在");
        });

        state.securityQuestions.put("4", "您最喜欢的颜色是？");
        state.securityQuestions.put("5", "您父亲的生日是？");
        server.handle("member/encrypt/questions", exchange -> {
            JSONArray questions = new JSONArray();
            for (Map.Entry<String, String> question : state.securityQuestions.entrySet()) {
                questions.put(new JSONObject().put("id", question.getKey()).put("question", question.getValue()));
            }
            return questions;
        });
        server.handle("member/encrypt/setting", exchange -> {
            ServerState.User user = exchange.requireUser();
            if (!user.securityAnswers.isEmpty()) {
                throw LoginRoutes.refused("已设置密保问题");
            }
            setAnswers(state, user, exchange);
            return null;
        });
        server.handle("member/encrypt/encrypt-question", exchange -> {
            List<String> ids = new ArrayList<>(exchange.requireUser().securityAnswers.keySet());
            if (ids.size() < 2) {
                throw LoginRoutes.refused("未设置密保问题");
            }
            Collections.shuffle(ids);
            JSONArray questions = new JSONArray();
            for (String id : ids.subList(0, 2)) {
                questions.put(new JSONObject().put("id", id).put("question", state.securityQuestions.get(id)));
            }
            return questions;
        });
        server.handle("member/encrypt/verify", exchange -> {
            ServerState.User user = exchange.requireUser();
            String one = exchange.param("question_one_id");
            String two = exchange.param("question_two_id");
            if (one == null || one.equals(two)
                    || !String.valueOf(exchange.param("question_one_answer")).equals(user.securityAnswers.get(one))
                    || !String.valueOf(exchange.param("question_two_answer")).equals(user.securityAnswers.get(two))) {
                state.securityVerified.remove(user);
                throw LoginRoutes.refused("密保答案错误");
            }
            state.securityVerified.add(user);
            return null;
        });
        server.handle("member/encrypt/newpassword", exchange -> {
            ServerState.User user = verified(state, exchange);
            LoginRoutes.checkNewPassword(exchange.param("new_pwd"), exchange.param("rep_pwd"));
            user.password = exchange.param("new_pwd");
            state.securityVerified.remove(user);
            return null;
        });
        server.handle("member/encrypt/reset-paypass", exchange -> {
            ServerState.User user = verified(state, exchange);
            String pay = exchange.param("new_pay_pwd");
            if (pay == null || !pay.matches("[0-9]{4}")) {
                throw LoginRoutes.refused("交易密码须为4位数字");
            }
            if (!pay.equals(exchange.param("rep_pay_pwd"))) {
                throw LoginRoutes.refused("两次新密码不一致");
            }
            user.payPassword = pay;
            state.securityVerified.remove(user);
            return null;
        });
        server.handle("member/encrypt/resetting", exchange -> {
            ServerState.User user = verified(state, exchange);
            setAnswers(state, user, exchange);
            state.securityVerified.remove(user);
            return null;
        });

        state.config.putIfAbsent("min_withdraw", "100");
        state.config.putIfAbsent("max_withdraw", "50000");
        server.handle("common/bank/list", exchange -> {
            JSONArray banks = new JSONArray();
            for (Map.Entry<String, String> bank : BANKS.entrySet()) {
                banks.put(new JSONObject().put("id", bank.getKey()).put("name", bank.getValue()));
            }
            return banks;
        });
        server.handle("bank/bank/district", exchange -> {
            JSONArray places = new JSONArray();
            for (String[] place : DISTRICTS) {
                if (place[2].equals(exchange.param("pid"))) {
                    places.put(new JSONObject().put("cd_id", place[0]).put("cd_name", place[1]));
                }
            }
            return places;
        });
        server.handle("bank/bank/add-bank-card", exchange -> {
            ServerState.User user = exchange.requireUser();
            String holder = String.valueOf(exchange.param("card_name")).trim();
            String number = String.valueOf(exchange.param("card"));
            String province = exchange.param("province");
            String city = exchange.param("city");
            if (!BANKS.containsKey(exchange.param("bank_type"))) {
                throw LoginRoutes.refused("请选择开户银行");
            }
            if (!number.matches("[0-9]{16,19}")) {
                throw LoginRoutes.refused("银行卡号须为16-19位数字");
            }
            if (place(province, "0") == null || place(city, province) == null) {
                throw LoginRoutes.refused("请选择开户地区");
            }
            if (user.realName != null && !user.realName.equals(holder)) {
                throw LoginRoutes.refused("持卡人姓名须与真实姓名一致");
            }
            for (ServerState.Card card : state.cards) {
                if (card.number.equals(number)) {
                    throw LoginRoutes.refused("该银行卡已被绑定");
                }
            }
            String payCode = exchange.param("pay_code");
            if (user.payPassword == null && (payCode == null || !payCode.matches("[0-9]{4}"))) {
                throw LoginRoutes.refused("请设置四位数字交易密码");
            }
            ServerState.Card card = new ServerState.Card();
            card.user = user;
            card.id = String.valueOf(state.cards.size() + 1);
            card.bankId = exchange.param("bank_type");
            card.holder = holder;
            card.number = number;
            card.province = province;
            card.city = city;
            card.branch = exchange.param("account");
            state.cards.add(card);
            if (user.payPassword == null) {
                user.payPassword = payCode;
            }
            user.realName = holder;
            exchange.putTopLevel("errmsg", "绑定成功");
            return null;
        });
        server.handle("bank/bank/my-bank-card", exchange -> {
            ServerState.User user = exchange.requireUser();
            JSONArray list = new JSONArray();
            for (ServerState.Card card : state.cards) {
                if (card.user == user) {
                    list.put(cardJson(card));
                }
            }
            return list;
        });

        server.handle("withdraw/withdraw/apply", exchange -> {
            ServerState.User user = exchange.requireUser();
            ServerState.Card card = card(state, user, exchange.param("cid"));
            if (card == null) {
                throw LoginRoutes.refused("请先绑定银行卡");
            }
            return new JSONObject().put("bank_cards", cardJson(card)).put("user_withdraw", new JSONObject()
                    .put("all_withdraw", user.balance.toPlainString()).put("allow_withdraw", user.payPassword == null ? 0 : 1)
                    .put("handle_charge", 0));
        });
        server.handle("withdraw/withdraw/withdraw", exchange -> {
            ServerState.User user = exchange.requireUser();
            ServerState.Card card = card(state, user, exchange.param("card_id"));
            if (card == null || exchange.param("card_id") == null) {
                throw LoginRoutes.refused("请选择银行卡");
            }
            if (user.payPassword == null || !user.payPassword.equals(exchange.param("pay_code"))) {
                throw LoginRoutes.refused("交易密码错误");
            }
            BigDecimal fund = amount(exchange.param("fund"));
            BigDecimal min = new BigDecimal(state.config.get("min_withdraw"));
            BigDecimal max = new BigDecimal(state.config.get("max_withdraw"));
            if (fund == null || fund.compareTo(min) < 0 || fund.compareTo(max) > 0) {
                throw LoginRoutes.refused("单次提现金额须在" + min + "元至" + max + "元之间");
            }
            ServerState.Bill bill = state.move(user, "4", fund.negate(), "提现到" + BANKS.get(card.bankId));
            if (bill == null) {
                throw LoginRoutes.refused("余额不足");
            }
            ServerState.Order order = new ServerState.Order();
            order.user = user;
            order.orderNo = bill.orderNo;
            order.kind = "withdraw";
            order.amount = fund;
            order.time = bill.time;
            order.detail.put("bank_name", BANKS.get(card.bankId));
            order.detail.put("card", masked(card.number));
            order.detail.put("card_name", card.holder);
            state.orders.add(order);
            exchange.putTopLevel("errmsg", "提现申请已提交");
            return new JSONObject().put("order_no", order.orderNo);
        });

        server.handle("newpayment/payment-pro/menu", exchange -> new JSONArray()
                .put(new JSONObject().put("id", "1").put("name", "在线支付"))
                .put(new JSONObject().put("id", "2").put("name", "银行转账"))
                .put(new JSONObject().put("id", "3").put("name", "快速充值")));
        server.handle("newpayment/payment-pro/account-list", exchange -> new JSONObject()
                .put("balance", exchange.requireUser().balance.toPlainString()).put("notice", "充值赠送1%，赠送金额：")
                .put("proportion", "0.01").put("list", rechargeChannels(exchange.param("account_team"))));
        server.handle("newpayment/payment-pro/go", exchange -> {
            ServerState.User user = exchange.requireUser();
            JSONObject account = rechargeAccount(exchange.param("account_id"), exchange.param("support_id"));
            if (account == null) {
                throw LoginRoutes.refused("请选择充值通道");
            }
            JSONObject range = account.optJSONObject("range");
            BigDecimal min = new BigDecimal(range != null ? range.getString("min") : account.getString("min"));
            BigDecimal max = new BigDecimal(range != null ? range.getString("max") : account.getString("max"));
            BigDecimal amount = amount(exchange.param("amount"));
            if (amount == null || amount.compareTo(min) < 0 || amount.compareTo(max) > 0) {
                throw LoginRoutes.refused("充值金额须在" + min + "元至" + max + "元之间");
            }
            boolean transfer = exchange.param("user_account_name") != null;
            if (transfer && exchange.param("user_account_name").trim().isEmpty()) {
                throw LoginRoutes.refused("请输入存款人姓名");
            }
            ServerState.Order order = new ServerState.Order();
            order.user = user;
            order.orderNo = state.newOrderNo();
            order.kind = "recharge";
            order.amount = amount;
            order.time = System.currentTimeMillis();
            order.detail.put("account_id", account.getString("account_id"));
            order.detail.put("way", account.optString("support_name", account.optString("bank_name")));
            if (transfer) {
                order.detail.put("user_account_name", exchange.param("user_account_name"));
                order.detail.put("user_recharge_time", String.valueOf(exchange.param("user_recharge_time")));
                order.detail.put("remark", String.valueOf(exchange.param("remark")));
            }
            // A billing service pays the order; the stand-in only records it, as unpaid.
            state.orders.add(order);
            if (transfer) {
                exchange.putTopLevel("errmsg", "提交成功，请等待审核");
                return null;
            }
            exchange.putTopLevel("errmsg", "订单已生成，请完成支付");
            return new JSONObject().put("url", payPage(exchange, order));
        });
        server.handle("newpayment/pay/page", exchange -> {
            for (ServerState.Order order : state.orders) {
                if (order.orderNo.equals(exchange.param("order_no"))) {
                    return LoginRoutes.page("支付", "<p>订单号：" + order.orderNo + "</p><p>支付金额：" + order.amount
                            + "元</p><p>" + (order.status == 1 ? "已支付" : "待支付") + "</p>");
                }
            }
            return LoginRoutes.page("支付", "<p>订单不存在</p>");
        });

        state.websites.add(server.baseUrl());
        state.websites.add(server.baseUrl().replace("127.0.0.1", "localhost"));
        server.handle("app/app/website", exchange -> new JSONArray(state.websites));
        server.handle("app/app/ats-url", exchange -> {
            ServerState.User user = exchange.user();
            if (user == null) {
                return LoginRoutes.page("账户交易", "<p>请先登录</p>");
            }
            StringBuilder rows = new StringBuilder();
            for (ServerState.Bill bill : state.bills) {
                if (bill.user == user) {
                    rows.insert(0, "<tr><td>" + bill.orderNo + "</td><td>" + bill.remark + "</td><td>"
                            + bill.amount.toPlainString() + "</td><td>" + bill.balance.toPlainString() + "</td></tr>");
                }
            }
            return LoginRoutes.page("账户交易", "<p>" + user.name + " 余额：" + user.balance.toPlainString()
                    + "元</p><table><tr><th>单号</th><th>摘要</th><th>金额</th><th>余额</th></tr>" + rows + "</table>");
        });
    }

    /** The recharge ways of one account team: 1 online payment, 2 bank transfer, 3 quick top-up. */
    private static JSONArray rechargeChannels(String team) throws JSONException {
        JSONObject icbc = new JSONObject().put("account_id", "201").put("bank_name", "中国工商银行")
                .put("account", "6222000011112222").put("account_name", "彩票服务有限公司").put("address", "杭州西湖支行")
                .put("min", "100").put("max", "50000").put("show_remark", "转账时请备注会员账号");
        switch (String.valueOf(team)) {
            case "1":
                return new JSONArray()
                        .put(new JSONObject().put("name", "网银支付").put("pic", "").put("bank_type", "1")
                                .put("support_list", new JSONArray().put(new JSONObject().put("support_id", "11")
                                        .put("support_name", "网银快捷").put("min", "10").put("max", "5000")
                                        .put("show_remark", "支持各大银行").put("bank_list", new JSONArray()
                                                .put(bankOf("101", "中国工商银行")).put(bankOf("102", "招商银行"))))))
                        .put(new JSONObject().put("name", "支付宝").put("pic", "").put("bank_type", "2")
                                .put("account_list", new JSONArray()
                                        .put(new JSONObject().put("account_id", "111").put("support_id", "12")
                                                .put("support_name", "支付宝扫码").put("range_type", "1").put("min", "10")
                                                .put("max", "3000").put("range", new JSONObject().put("min", "10").put("max", "3000"))
                                                .put("show_remark", "扫码付款"))
                                        .put(new JSONObject().put("account_id", "112").put("support_id", "13")
                                                .put("support_name", "支付宝定额").put("range_type", "2").put("min", "50")
                                                .put("max", "500").put("multiple", new JSONArray().put("50").put("100").put("500"))
                                                .put("show_remark", "选择金额付款"))));
            case "2":
                return new JSONArray().put(new JSONObject().put("name", "银行转账").put("account_list", new JSONArray().put(icbc)));
            case "3":
                return new JSONArray()
                        .put(new JSONObject().put("name", "微信转账").put("pic", "").put("show_type", "1").put("title", "微信昵称")
                                .put("input", "请输入微信昵称").put("account_list", new JSONArray().put(new JSONObject()
                                        .put("account_id", "301").put("account", "lottery_service").put("account_name", "彩票客服")
                                        .put("qrcode", "").put("min", "10").put("max", "5000").put("show_remark", "添加好友后转账"))))
                        .put(new JSONObject().put("name", "银行卡转账").put("pic", "").put("show_type", "2").put("title", "存款人姓名")
                                .put("input", "请输入存款人姓名").put("account_list", new JSONArray().put(icbc)));
            default:
                return new JSONArray();
        }
    }

    private static JSONObject bankOf(String accountId, String bankName) throws JSONException {
        return new JSONObject().put("account_id", accountId).put("support_id", "11").put("bank_name", bankName)
                .put("range_type", "1").put("range", new JSONObject().put("min", "10").put("max", "5000"))
                .put("show_remark", bankName + "网银支付");
    }

    /** The page on which an online recharge order is paid. */
    static String payPage(Exchange exchange, ServerState.Order order) {
        return exchange.baseUrl() + "newpayment/pay/page?order_no=" + order.orderNo;
    }

    /** The recharge account of that id (and support id, where the account names one) in any team. */
    static JSONObject rechargeAccount(String accountId, String supportId) throws JSONException {
        for (String team : new String[] {"1", "2", "3"}) {
            JSONArray ways = rechargeChannels(team);
            for (int i = 0; i < ways.length(); i++) {
                for (String listName : new String[] {"account_list", "support_list"}) {
                    JSONArray accounts = ways.getJSONObject(i).optJSONArray(listName);
                    for (int j = 0; accounts != null && j < accounts.length(); j++) {
                        JSONArray banks = accounts.getJSONObject(j).optJSONArray("bank_list");
                        JSONArray candidates = banks != null ? banks : new JSONArray().put(accounts.getJSONObject(j));
                        for (int k = 0; k < candidates.length(); k++) {
                            JSONObject account = candidates.getJSONObject(k);
                            if (account.optString("account_id").equals(accountId) && (supportId == null
                                    || supportId.isEmpty() || account.optString("support_id").equals(supportId))) {
                                return account;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The banks that cards may be opened at, by id. */
    private static final Map<String, String> BANKS = new LinkedHashMap<>();
    /** Provinces (parent "0"), their cities and the cities' areas: id, name, parent id. */
    private static final String[][] DISTRICTS = {
            {"11", "北京市", "0"}, {"1101", "北京市", "11"}, {"110101", "东城区", "1101"}, {"110105", "朝阳区", "1101"},
            {"33", "浙江省", "0"}, {"3301", "杭州市", "33"}, {"330106", "西湖区", "3301"}, {"330108", "滨江区", "3301"},
            {"3302", "宁波市", "33"}, {"330203", "海曙区", "3302"},
            {"44", "广东省", "0"}, {"4401", "广州市", "44"}, {"440106", "天河区", "4401"}, {"4403", "深圳市", "44"},
            {"440304", "福田区", "4403"}};

    static {
        BANKS.put("1", "中国工商银行");
        BANKS.put("2", "中国建设银行");
        BANKS.put("3", "中国农业银行");
        BANKS.put("4", "招商银行");
    }

    private static String[] place(String id, String parent) {
        for (String[] place : DISTRICTS) {
            if (place[0].equals(id) && place[2].equals(parent)) {
                return place;
            }
        }
        return null;
    }

    /** The user's card of that id, or the first one bound when id is null. */
    private static ServerState.Card card(ServerState state, ServerState.User user, String id) {
        for (ServerState.Card card : state.cards) {
            if (card.user == user && (id == null || card.id.equals(id))) {
                return card;
            }
        }
        return null;
    }

    private static JSONObject cardJson(ServerState.Card card) throws JSONException {
        return new JSONObject().put("id", card.id).put("icon", "").put("bank_name", BANKS.get(card.bankId))
                .put("account", card.branch).put("card", masked(card.number));
    }

    /** The card number as the server shows it: the first and last four digits. */
    private static String masked(String number) {
        return number.substring(0, 4) + "*".repeat(number.length() - 8) + number.substring(number.length() - 4);
    }

    /** A positive amount of money with at most two decimals, or null. */
    static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(String.valueOf(text).trim());
            return amount.signum() > 0 && amount.scale() <= 2 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Replaces the user's three security answers with those posted, after the login password. */
    private static void setAnswers(ServerState state, ServerState.User user, Exchange exchange) throws PlatformServer.ApiError {
        if (!user.password.equals(exchange.param("password"))) {
            throw LoginRoutes.refused("登录密码错误");
        }
        Map<String, String> answers = new LinkedHashMap<>();
        for (String number : new String[] {"one", "two", "three"}) {
            String id = exchange.param("question_" + number + "_id");
            String answer = exchange.param("question_" + number + "_answer");
            if (id == null || !state.securityQuestions.containsKey(id) || answer == null || answer.trim().isEmpty()) {
                throw LoginRoutes.refused("请完成三个密保问题");
            }
            answers.put(id, answer);
        }
        if (answers.size() < 3) {
            throw LoginRoutes.refused("密保问题不能重复");
        }
        user.securityAnswers.clear();
        user.securityAnswers.putAll(answers);
    }

    /** The logged-in user who has just answered the security questions. */
    private static ServerState.User verified(ServerState state, Exchange exchange) throws PlatformServer.ApiError {
        ServerState.User user = exchange.requireUser();
        if (!state.securityVerified.contains(user)) {
            throw LoginRoutes.refused("请先验证密保问题");
        }
        return user;
    }

    /** The feedback types in the order the app numbers them from 1. */
    private static final String[] FEEDBACK_TYPES = {"功能建议", "提新功能", "产品缺陷", "服务建议", "其它"};

    private static JSONObject feedbackJson(ServerState.Feedback feedback) throws JSONException {
        return new JSONObject().put("id", feedback.id).put("type", feedback.type).put("content", feedback.content)
                .put("username", feedback.user.name).put("create_time", String.valueOf(feedback.time))
                .put("status", feedback.statusId == 2 ? "已采纳" : "待处理").put("status_id", feedback.statusId)
                .put("reward", feedback.reward.toPlainString());
    }

    /** The part of items that the request's page (counted from first) and count ask for. */
    static <T> List<T> page(List<T> items, Exchange exchange, int first) {
        int count = Math.max(1, Exchange.number(exchange.param("count"), 50));
        int from = Math.max(0, (Exchange.number(exchange.param("page"), first) - first) * count);
        return items.subList(Math.min(from, items.size()), Math.min(from + count, items.size()));
    }

    /** The "page" beside data: how many pages of the request's count the items fill. */
    static void pageInfo(Exchange exchange, int size) throws JSONException {
        int count = Math.max(1, Exchange.number(exchange.param("count"), 50));
        exchange.putTopLevel("page", new JSONObject().put("total_page", (size + count - 1) / count).put("total", size));
    }

    /** The contact details that member/account/save-info keeps. */
    private static final String[] CONTACT_KEYS = {"tel", "qq", "email", "other", "nickname"};
    private static final Map<String, String> CONTACT_FORMATS = Map.of("tel", "1[0-9]{10}", "qq", "[1-9][0-9]{4,10}",
            "email", "[^@\\s]+@[^@\\s]+\\.[^@\\s]+", "nickname", ".{1,12}");

    private static Map<String, String> contactOf(ServerState state, ServerState.User user) {
        return state.contacts.computeIfAbsent(user, u -> new ConcurrentHashMap<>());
    }
}
