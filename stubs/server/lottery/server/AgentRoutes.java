// Part of the stand-in for the lottery platform server: the agent center, subordinates, reports, invitation codes, commission, exclusive domains, share and apply agent.
package lottery.server;

import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Part of the platform server stand-in: the paths of the agent center, subordinates, reports, invitation codes, commission, exclusive domains, share and apply agent. */
class AgentRoutes {

    /** The most applications to become an agent that a user may send. */
    static final int APPLY_TIMES = 3;
    /** The apply refusal that sends the user to fill in the contact details first. */
    static final int CONTACT_REQUIRED = 24003;

    /** The names of the bill types (the account-change groups). */
    static final Map<String, String> BILL_TYPES = Map.of("1", "购彩", "2", "充值", "3", "派奖",
            "4", "提款", "5", "奖励", "6", "转账", "7", "佣金", "8", "返点", "10", "其它");

    /** An exclusive domain's price: the first year of an agent's first domain, and each other year. */
    static final int DOMAIN_FIRST_YEAR = 50;
    static final int DOMAIN_YEAR = 100;

    static void register(PlatformServer server) {
        ServerState state = server.state;
        state.articles.put("cooperation", new String[] {"现金网代理说明", "现金网代理按下级的有效投注获得佣金，佣金每日结算到账户余额。"});
        state.articles.put("cooperation2", new String[] {"信用网代理说明", "信用网代理为下级分配信用额度，按下级输赢结算。"});
        state.articles.put("agent2", new String[] {"专属域名说明", "代理可申请专属域名，经该域名注册的会员自动成为您的下级。"});
        state.articles.put("share", new String[] {"收徒说明", "好友通过您的推广链接注册后即成为您的徒弟。"});
        state.articles.put("agent", new String[] {"推广教程", "复制推广链接或保存推广图片，分享给好友即可。"});
        state.articles.put("reportdes", new String[] {"报表说明", "盈利 = 中奖 + 活动 + 佣金 + 返点 - 投注。"});

        server.handle("agent/agent/status", exchange -> {
            ServerState.User user = exchange.requireUser();
            ServerState.AgentApplication application = application(state, user);
            JSONArray pcUrls = new JSONArray();
            if (application.status == 2) {
                pcUrls.put(exchange.baseUrl() + "agent/pc");
            }
            return new JSONObject().put("status", String.valueOf(application.status))
                    .put("apply_times", String.valueOf(APPLY_TIMES))
                    .put("fail_times", String.valueOf(application.failures))
                    .put("app_url", exchange.baseUrl()).put("pc_url", pcUrls)
                    .put("agent_explain", new JSONArray().put("1. 申请代理须先完善个人资料。")
                            .put("2. 每个账号最多申请" + APPLY_TIMES + "次，审核结果将在1-3个工作日内给出。"))
                    .put("pic", exchange.baseUrl() + "agent/image?code=agent");
        });
        server.handle("agent/agent/apply", exchange -> {
            ServerState.User user = exchange.requireUser();
            ServerState.AgentApplication application = application(state, user);
            if (application.status == 1 || application.status == 2) {
                throw LoginRoutes.refused(application.status == 1 ? "您的申请正在审核中" : "您已经是代理");
            }
            if (application.failures >= APPLY_TIMES) {
                throw LoginRoutes.refused("申请次数已用完，请联系在线客服");
            }
            if (user.realName == null || user.realName.isEmpty()) {
                throw new PlatformServer.ApiError(CONTACT_REQUIRED, "申请代理前请先完善联系信息");
            }
            application.status = 1;
            return "申请已提交，请等待审核";
        });

        server.handle("member/account/add-child", exchange -> {
            ServerState.User agent = requireAgent(exchange);
            String name = exchange.param("username");
            if (name == null || !name.matches("[A-Za-z0-9]{4,16}")) {
                throw LoginRoutes.refused("用户名须为4-16位字母或数字");
            }
            if (state.users.containsKey(name)) {
                throw LoginRoutes.refused("该用户名已被注册");
            }
            LoginRoutes.checkNewPassword(exchange.param("password"), exchange.param("confirm_password"));
            ServerState.User child = state.addUser(name, exchange.param("password"), "0");
            child.type = "2".equals(exchange.param("user_type")) ? 2 : 1;
            child.parent = agent;
            state.registeredAt.put(child, System.currentTimeMillis() / 1000);
            exchange.putTopLevel("errmsg", "添加下级成功");
            return null;
        });

        server.handle("member/account/list-child", exchange -> {
            ServerState.User agent = exchange.requireUser();
            String search = exchange.param("username");
            String type = String.valueOf(exchange.param("user_type"));
            String status = String.valueOf(exchange.param("user_status"));
            List<ServerState.User> found = new ArrayList<>();
            for (ServerState.User member : team(state, agent)) {
                if (search != null ? member.name.contains(search)
                        : member.parent == agent && (type.isEmpty() || type.equals("null") || type.equals(String.valueOf(member.type)))
                        && (status.isEmpty() || status.equals("null") || status.equals("1"))) {
                    found.add(member);
                }
            }
            found.sort((a, b) -> b.id - a.id);
            JSONArray members = new JSONArray();
            for (ServerState.User member : page(found, exchange)) {
                members.put(member(state, member));
            }
            return members;
        });

        server.handle("member/account/user-detail", exchange -> {
            ServerState.User member = subordinate(state, exchange, userById(state, exchange.param("user_id")));
            return member(state, member).put("last_login_time", 0).put("code", "");
        });

        server.handle("member/transfer/transfer", exchange -> {
            ServerState.User agent = exchange.requireUser();
            ServerState.User member = subordinate(state, exchange, userById(state, exchange.param("to_member")));
            BigDecimal amount;
            try {
                amount = new BigDecimal(String.valueOf(exchange.param("amount")));
            } catch (NumberFormatException e) {
                amount = BigDecimal.ZERO;
            }
            if (amount.signum() <= 0) {
                throw LoginRoutes.refused("请输入正确的转账金额");
            }
            if (agent.payPassword == null) {
                throw LoginRoutes.refused("请先设置交易密码");
            }
            if (!agent.payPassword.equals(exchange.param("pay_code"))) {
                throw LoginRoutes.refused("交易密码错误");
            }
            if (state.move(agent, "6", amount.negate(), "转账给" + member.name) == null) {
                throw LoginRoutes.refused("余额不足");
            }
            state.move(member, "6", amount, "上级" + agent.name + "转入");
            return null;
        });

        server.handle("member/invite/build", exchange -> {
            ServerState.User agent = requireAgent(exchange);
            String code = String.valueOf(exchange.param("code"));
            if (!code.matches("[A-Za-z0-9]{4,8}")) {
                throw LoginRoutes.refused("邀请码须为4-8位字母或数字");
            }
            if (state.inviteCodes.putIfAbsent(code, agent) != null) {
                throw LoginRoutes.refused("该邀请码已存在");
            }
            ServerState.InviteCode invite = new ServerState.InviteCode();
            invite.owner = agent;
            invite.code = code;
            invite.userType = "2".equals(exchange.param("user_type")) ? 2 : 1;
            invite.rebate = agent.rebate;
            invite.time = System.currentTimeMillis() / 1000;
            state.inviteCodeList.add(invite);
            if (agent.shareCode.isEmpty()) {
                agent.shareCode = code;
            }
            return invite(exchange, invite);
        });
        server.handle("member/invite/list", exchange -> {
            ServerState.User agent = exchange.requireUser();
            List<ServerState.InviteCode> own = new ArrayList<>();
            for (ServerState.InviteCode invite : state.inviteCodeList) {
                if (invite.owner == agent) {
                    own.add(0, invite);
                }
            }
            JSONArray codes = new JSONArray();
            for (ServerState.InviteCode invite : page(own, exchange)) {
                codes.put(invite(exchange, invite));
            }
            return codes;
        });
        server.handle("member/invite/del", exchange -> {
            ServerState.InviteCode invite = ownInvite(state, exchange);
            state.inviteCodeList.remove(invite);
            state.inviteCodes.remove(invite.code);
            if (invite.code.equals(invite.owner.shareCode)) {
                invite.owner.shareCode = "";
            }
            return "删除成功";
        });
        server.handle("member/invite/set-default", exchange -> {
            ServerState.InviteCode invite = ownInvite(state, exchange);
            invite.owner.shareCode = invite.code;
            exchange.putTopLevel("errmsg", "设置成功");
            return null;
        });

        server.handle("agency/agency/list", exchange -> {
            ServerState.User agent = requireAgent(exchange);
            Map<String, BigDecimal[]> days = new TreeMap<>(Comparator.reverseOrder());
            for (ServerState.Bet bet : commissionBets(state, agent, period(exchange))) {
                BigDecimal[] day = days.computeIfAbsent(day(bet.time), d -> new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO});
                day[0] = day[0].add(commission(agent, bet));
                day[1] = day[1].add(bet.amount);
            }
            BigDecimal total = BigDecimal.ZERO;
            List<JSONObject> rows = new ArrayList<>();
            for (Map.Entry<String, BigDecimal[]> day : days.entrySet()) {
                total = total.add(day.getValue()[0]);
                rows.add(new JSONObject().put("platform_type", "1").put("agnecy_user", agent.name).put("reward_type", "1")
                        .put("reward_text", "彩票返点佣金").put("amount", day.getValue()[0].toPlainString())
                        .put("bet_valid", day.getValue()[1].toPlainString()).put("valid_money", day.getValue()[1].toPlainString())
                        .put("create_time", day.getKey()));
            }
            exchange.putTopLevel("total_amount", total.toPlainString());
            return new JSONArray(page(rows, exchange));
        });
        server.handle("agency/agency/list-detail", exchange -> {
            ServerState.User agent = requireAgent(exchange);
            JSONArray rows = new JSONArray();
            for (ServerState.Bet bet : commissionBets(state, agent, period(exchange))) {
                rows.put(new JSONObject().put("platform_type", "1").put("order_no", bet.orderNo).put("base_name", bet.user.name)
                        .put("reward_type", "1").put("reward_text", "彩票返点佣金").put("amount", commission(agent, bet).toPlainString())
                        .put("valid_amount", bet.amount.toPlainString())
                        .put("create_time", Instant.ofEpochMilli(bet.time).atZone(ZoneId.systemDefault())
                                .toLocalDateTime().withNano(0).toString().replace('T', ' '))
                        .put("get_time", day(bet.time)).put("user_type", String.valueOf(bet.user.type)));
            }
            return rows;
        });
        server.handle("member/account/quota-list", exchange -> {
            ServerState.User agent = requireAgent(exchange);
            JSONArray quotas = new JSONArray();
            for (Map.Entry<String, Integer> quota : state.rebateQuotas.getOrDefault(agent, Map.of()).entrySet()) {
                long used = team(state, agent).stream().filter(m -> m.parent == agent && m.rebate.equals(quota.getKey())).count();
                quotas.put(new JSONObject().put("id", quotas.length() + 1).put("rebate", quota.getKey())
                        .put("limit", String.valueOf(quota.getValue())).put("used", String.valueOf(used)));
            }
            return new JSONObject().put("used_list", quotas);
        });

        server.handle("member/agent-domain/get-price", exchange -> {
            boolean first = domains(state, requireAgent(exchange)).isEmpty();
            JSONObject prices = new JSONObject();
            for (int years = 1; years <= 10; years++) {
                prices.put(String.valueOf(years), domainPrice(first, years));
            }
            return new JSONObject().put("price", new JSONObject().put("first", DOMAIN_FIRST_YEAR).put("other", DOMAIN_YEAR))
                    .put("list", prices);
        });
        server.handle("member/agent-domain/add", exchange -> {
            ServerState.User agent = requireAgent(exchange);
            String name = String.valueOf(exchange.param("domain")).trim().toLowerCase();
            int years = Exchange.number(exchange.param("years"), 0);
            if (!name.matches("([a-z0-9]([a-z0-9-]*[a-z0-9])?\\.)+[a-z]{2,}")) {
                throw LoginRoutes.refused("域名格式不正确");
            }
            if (years < 1 || years > 10) {
                throw LoginRoutes.refused("请选择申请年限");
            }
            if (state.agentDomains.stream().anyMatch(d -> d.domain.equals(name) && d.status != 3)) {
                throw LoginRoutes.refused("该域名已被申请");
            }
            BigDecimal price = BigDecimal.valueOf(domainPrice(domains(state, agent).isEmpty(), years));
            if (state.move(agent, "10", price.negate(), "申请专属域名" + name) == null) {
                throw LoginRoutes.refused("余额不足，请先充值");
            }
            ServerState.AgentDomain domain = new ServerState.AgentDomain();
            domain.owner = agent;
            domain.domain = name;
            domain.years = years;
            domain.price = price;
            domain.time = System.currentTimeMillis() / 1000;
            state.agentDomains.add(domain);
            return null;
        });
        server.handle("member/agent-domain/list", exchange -> {
            JSONArray list = new JSONArray();
            for (ServerState.AgentDomain domain : page(domains(state, exchange.requireUser()), exchange)) {
                list.put(new JSONObject().put("domain", domain.domain).put("price", domain.price.toPlainString())
                        .put("years", domain.years).put("default", domain.preferred ? 1 : 0).put("status", domain.status)
                        .put("create_time", String.valueOf(domain.time)).put("update_time", String.valueOf(domain.time))
                        .put("remark", domain.remark));
            }
            return list;
        });
        server.handle("member/agent-domain/set-default", exchange -> {
            List<ServerState.AgentDomain> own = domains(state, exchange.requireUser());
            ServerState.AgentDomain chosen = own.stream().filter(d -> d.domain.equals(exchange.param("domain"))).findFirst()
                    .orElseThrow(() -> LoginRoutes.refused("域名不存在"));
            if (chosen.status != 2) {
                throw LoginRoutes.refused("只有审核通过的域名才能设为默认");
            }
            own.forEach(d -> d.preferred = d == chosen);
            exchange.putTopLevel("errmsg", "设置成功");
            return null;
        });

        server.handle("share/share/code", exchange -> {
            ServerState.User user = exchange.user();
            String code = user == null ? "" : user.shareCode;
            String link = exchange.baseUrl() + (code.isEmpty() ? "" : "member/user/register?invite=" + code);
            String image = exchange.baseUrl() + "agent/image?code=share";
            JSONObject share = new JSONObject().put("share_code", code).put("url", link)
                    .put("short_domain", exchange.baseUrl().replaceFirst("^http://", "").replaceFirst("/$", ""))
                    .put("share_pic_text", "邀请好友一起购彩，扫码注册即可加入").put("qrcode", "data:image/png;base64,"
                            + Base64.getEncoder().encodeToString(logo(link.hashCode())))
                    .put("share_logo", image).put("push_png", image).put("push_head_logo", image).put("push_footer_logo", image)
                    .put("content_arr", new JSONObject().put("1", "注册即送彩金").put("2", "好友购彩您得佣金"))
                    .put("share_display", 1);
            if (user != null && code.isEmpty()) {
                share.put("error_code", user.type == 2 ? 16309 : 16308)
                        .put("error_msg", user.type == 2 ? "您还没有邀请码，是否立即生成？" : "您暂无推广码，请联系上级");
            }
            return share;
        });
        server.handle("share/share/list", exchange -> {
            ServerState.User user = exchange.requireUser();
            List<ServerState.User> disciples = new ArrayList<>();
            for (ServerState.User member : team(state, user)) {
                if (member.parent == user) {
                    disciples.add(member);
                }
            }
            JSONArray list = new JSONArray();
            for (ServerState.User disciple : page(disciples, exchange)) {
                Long registered = state.registeredAt.get(disciple);
                list.put(new JSONObject().put("disciple_name", disciple.name)
                        .put("create_time", registered == null ? "" : String.valueOf(registered)));
            }
            return list;
        });

        server.handle("currency/bill/subordinate-history", exchange ->
                new JSONArray().put(new JSONObject().put("show_person", report(state, exchange, false))));
        server.handle("currency/bill/subordinate-detail", exchange ->
                new JSONArray().put(new JSONObject().put("show_group", report(state, exchange, true))));
        server.handle("lottery/game/sub-bet-list", exchange -> {
            ServerState.User member = subordinate(state, exchange, state.users.get(String.valueOf(exchange.param("name"))));
            long[] period = period(exchange);
            String status = String.valueOf(exchange.param("status"));
            String lottery = String.valueOf(exchange.param("lottery_id"));
            List<ServerState.Bet> found = new ArrayList<>();
            for (ServerState.Bet bet : state.bets) {
                String code = String.valueOf(bet.status + 1);
                if (bet.user == member && bet.time / 1000 >= period[0] && bet.time / 1000 < period[1]
                        && (status.isEmpty() || status.equals(code) || status.equals("6") && (bet.status == 1 || bet.status == 2))
                        && (lottery.isEmpty() || lottery.equals(bet.lotteryCode))) {
                    found.add(0, bet);
                }
            }
            JSONArray orders = new JSONArray();
            for (ServerState.Bet bet : page(found, exchange)) {
                orders.put(order(exchange, bet));
            }
            return orders;
        });
        // The stand-in keeps no electronic game bets: a subordinate has none to list.
        server.handle("lottery/game/sub-game-list", exchange -> {
            subordinate(state, exchange, state.users.get(String.valueOf(exchange.param("username"))));
            return new JSONArray(page(new ArrayList<>(), exchange));
        });
        server.handle("agent/image", exchange ->
                new PlatformServer.Raw("image/png", logo(String.valueOf(exchange.param("code")).hashCode())));

        server.handle("currency/bill/agency-search", exchange -> {
            List<ServerState.User> users = searched(state, exchange, false);
            long[] period = period(exchange);
            String group = String.valueOf(exchange.param("group"));
            List<ServerState.Bill> found = new ArrayList<>();
            for (ServerState.Bill bill : state.bills) {
                if (users.contains(bill.user) && bill.time / 1000 >= period[0] && bill.time / 1000 < period[1]
                        && (group.isEmpty() || group.equals("null") || group.equals(bill.type))) {
                    found.add(0, bill);
                }
            }
            JSONArray bills = new JSONArray();
            for (ServerState.Bill bill : page(found, exchange)) {
                bills.put(new JSONObject().put("id", state.bills.indexOf(bill) + 1).put("member_id", bill.user.id)
                        .put("username", bill.user.name).put("bill_type_id", bill.type).put("group_id", bill.type)
                        .put("name", BILL_TYPES.getOrDefault(bill.type, "其它")).put("order_no", bill.orderNo)
                        .put("amount", (bill.amount.signum() > 0 ? "+" : "") + bill.amount.toPlainString())
                        .put("amount_freeze", "0").put("all_balance", bill.balance.toPlainString())
                        .put("all_balance_freeze", "0").put("create_time", String.valueOf(bill.time / 1000))
                        .put("operate_name", "").put("operate_reason", bill.remark));
            }
            return bills;
        });
    }

    /** An invitation code as the code screens read it: its link registers under it, its QR image is a data URI. */
    static JSONObject invite(Exchange exchange, ServerState.InviteCode invite) throws JSONException {
        return new JSONObject().put("id", invite.code).put("code", invite.code).put("user_type", invite.userType)
                .put("rebate", invite.rebate).put("limit", "不限").put("used", "0").put("status", 1)
                .put("create_time", String.valueOf(invite.time)).put("update_time", String.valueOf(invite.time))
                .put("url", exchange.baseUrl() + "member/user/register?invite=" + invite.code).put("link", exchange.baseUrl() + "member/user/register?invite=" + invite.code)
                .put("qrimgurl", "data:image/png;base64," + Base64.getEncoder().encodeToString(logo(invite.code.hashCode())))
                .put("default", invite.code.equals(invite.owner.shareCode) ? 1 : 0);
    }

    /** The logged-in user's invitation code that the "code" param names; otherwise refused. */
    static ServerState.InviteCode ownInvite(ServerState state, Exchange exchange) throws PlatformServer.ApiError {
        ServerState.User user = exchange.requireUser();
        for (ServerState.InviteCode invite : state.inviteCodeList) {
            if (invite.owner == user && invite.code.equals(exchange.param("code"))) {
                return invite;
            }
        }
        throw LoginRoutes.refused("邀请码不存在");
    }

    /** The team's settled bets in the period that earn the agent a commission. */
    static List<ServerState.Bet> commissionBets(ServerState state, ServerState.User agent, long[] period) {
        List<ServerState.User> team = team(state, agent);
        List<ServerState.Bet> bets = new ArrayList<>();
        for (ServerState.Bet bet : state.bets) {
            if (team.contains(bet.user) && (bet.status == 1 || bet.status == 2) && bet.time / 1000 >= period[0]
                    && bet.time / 1000 < period[1] && commission(agent, bet).signum() > 0) {
                bets.add(bet);
            }
        }
        return bets;
    }

    /** The bet times the agent's rebate less that of its subordinate through whom the bet came, in percent. */
    static BigDecimal commission(ServerState.User agent, ServerState.Bet bet) {
        ServerState.User below = bet.user;
        while (below.parent != null && below.parent != agent) {
            below = below.parent;
        }
        return bet.amount.multiply(new BigDecimal(agent.rebate).subtract(new BigDecimal(below.rebate)))
                .divide(BigDecimal.valueOf(100), 3, RoundingMode.DOWN).stripTrailingZeros();
    }

    /** The day (yyyy-MM-dd) of a time in milliseconds. */
    static String day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** The agent's domains, newest first. */
    static List<ServerState.AgentDomain> domains(ServerState state, ServerState.User agent) {
        List<ServerState.AgentDomain> own = new ArrayList<>();
        for (ServerState.AgentDomain domain : state.agentDomains) {
            if (domain.owner == agent) {
                own.add(0, domain);
            }
        }
        return own;
    }

    static int domainPrice(boolean first, int years) {
        return first ? DOMAIN_FIRST_YEAR + DOMAIN_YEAR * (years - 1) : DOMAIN_YEAR * years;
    }

    /** A subordinate's bet as the order list and its detail read it. */
    static JSONObject order(Exchange exchange, ServerState.Bet bet) throws JSONException {
        BigDecimal multiple = BigDecimal.valueOf(Math.max(bet.multiple, 1));
        return new JSONObject().put("order_num", bet.orderNo).put("issue", bet.issue)
                .put("play_name", bet.lotteryName + ":" + bet.playName).put("bet_content", bet.content)
                .put("status", String.valueOf(bet.status + 1)).put("multiple", multiple.toPlainString())
                .put("bet_amount", bet.amount.divide(multiple, 3, RoundingMode.DOWN).stripTrailingZeros().toPlainString())
                .put("bet_count", String.valueOf(bet.count)).put("winning", bet.bonus.toPlainString())
                .put("odds", bet.odds.toPlainString()).put("rate_user", bet.user.rebate).put("unit_price", "2").put("type", bet.playCode)
                .put("draw_num", "").put("create_time", String.valueOf(bet.time / 1000))
                .put("logo_url", exchange.baseUrl() + "agent/image?code=" + bet.lotteryCode);
    }

    /** Sums a user's (or with team, also the team's) bills in the period by type, as the report shows them. */
    static JSONObject report(ServerState state, Exchange exchange, boolean team) throws PlatformServer.ApiError, JSONException {
        List<ServerState.User> users = searched(state, exchange, team);
        long[] period = period(exchange);
        Map<String, BigDecimal> sums = new HashMap<>();
        for (ServerState.Bill bill : state.bills) {
            if (users.contains(bill.user) && bill.time / 1000 >= period[0] && bill.time / 1000 < period[1]) {
                sums.merge(bill.type, bill.amount.abs(), BigDecimal::add);
            }
        }
        JSONObject report = new JSONObject().put("game_allbet", "0").put("game_bet", "0").put("game_win", "0")
                .put("game_commission", "0").put("game_rebate", "0");
        for (String type : new String[] {"1", "2", "3", "4", "5", "7", "8"}) {
            report.put(type, sums.getOrDefault(type, BigDecimal.ZERO).toPlainString());
        }
        BigDecimal profit = BigDecimal.ZERO;
        for (String type : new String[] {"3", "5", "7", "8"}) {
            profit = profit.add(sums.getOrDefault(type, BigDecimal.ZERO));
        }
        return report.put("pal", profit.subtract(sums.getOrDefault("1", BigDecimal.ZERO)).toPlainString());
    }

    /** The user that "search_name" names (the logged-in user or one below), with the team below it when team is set. */
    static List<ServerState.User> searched(ServerState state, Exchange exchange, boolean team) throws PlatformServer.ApiError {
        ServerState.User user = exchange.requireUser();
        ServerState.User named = state.users.get(String.valueOf(exchange.param("search_name")));
        if (named != user) {
            named = subordinate(state, exchange, named);
        }
        List<ServerState.User> users = new ArrayList<>(List.of(named));
        if (team) {
            users.addAll(team(state, named));
        }
        return users;
    }

    /** The period [from, to) in seconds that "quick_time", or else "begin_time" and "end_time" (yyyy-MM-dd, both days in), name. */
    static long[] period(Exchange exchange) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        LocalDate from;
        LocalDate to = today.plusDays(1);
        switch (String.valueOf(exchange.param("quick_time"))) {
            case "day": from = today; break;
            case "yesterday": from = today.minusDays(1); to = today; break;
            case "week": from = today.minusDays(6); break;
            case "thisweek": from = monday; break;
            case "lastweek": from = monday.minusWeeks(1); to = monday; break;
            case "month": from = today.minusMonths(1); break;
            case "thismonth": from = today.withDayOfMonth(1); break;
            case "lastmonth": from = today.withDayOfMonth(1).minusMonths(1); to = today.withDayOfMonth(1); break;
            case "three-month": from = today.minusMonths(3); break;
            default:
                try {
                    from = LocalDate.parse(exchange.param("begin_time").substring(0, 10));
                    to = LocalDate.parse(exchange.param("end_time").substring(0, 10)).plusDays(1);
                } catch (RuntimeException e) {
                    from = LocalDate.EPOCH;
                }
        }
        return new long[] {from.atStartOfDay(zone).toEpochSecond(), to.atStartOfDay(zone).toEpochSecond()};
    }

    /** A small square in a colour of its own. */
    static byte[] logo(int colour) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, colour & 0x7F7F7F);
            }
        }
        return LoginRoutes.encode(image);
    }

    static ServerState.AgentApplication application(ServerState state, ServerState.User user) {
        ServerState.AgentApplication application = state.agentApplications.computeIfAbsent(user, u -> new ServerState.AgentApplication());
        if (user.type == 2) {
            application.status = 2;
        }
        return application;
    }

    /** The logged-in user, refused unless an agent. */
    static ServerState.User requireAgent(Exchange exchange) throws PlatformServer.ApiError {
        ServerState.User user = exchange.requireUser();
        if (user.type != 2) {
            throw LoginRoutes.refused("您不是代理，无权进行此操作");
        }
        return user;
    }

    /** Everyone below user, children first. */
    static List<ServerState.User> team(ServerState state, ServerState.User user) {
        List<ServerState.User> team = new ArrayList<>();
        for (ServerState.User member : state.users.values()) {
            if (member.parent == user) {
                team.add(member);
            }
        }
        for (int i = 0, n = team.size(); i < n; i++) {
            team.addAll(team(state, team.get(i)));
        }
        return team;
    }

    static ServerState.User userById(ServerState state, String id) {
        for (ServerState.User user : state.users.values()) {
            if (String.valueOf(user.id).equals(id)) {
                return user;
            }
        }
        return null;
    }

    /** member, when it is below the logged-in user; otherwise refused. */
    static ServerState.User subordinate(ServerState state, Exchange exchange, ServerState.User member) throws PlatformServer.ApiError {
        if (member == null || !team(state, exchange.requireUser()).contains(member)) {
            throw LoginRoutes.refused("该用户不是您的下级");
        }
        return member;
    }

    /** A member as the member list and detail read it. */
    static JSONObject member(ServerState state, ServerState.User member) throws JSONException {
        StringBuilder bosses = new StringBuilder(member.name);
        for (ServerState.User boss = member.parent; boss != null; boss = boss.parent) {
            bosses.insert(0, boss.name + ">");
        }
        BigDecimal bets = BigDecimal.ZERO;
        for (ServerState.Bet bet : state.bets) {
            if (bet.user == member && bet.status != 3) {
                bets = bets.add(bet.amount);
            }
        }
        Long registered = state.registeredAt.get(member);
        return new JSONObject().put("id", member.id).put("mq_id", member.id).put("username", member.name)
                .put("user_type", member.type).put("rebate", member.rebate).put("status", 1)
                .put("recharge", member.balance.toPlainString()).put("bonus", "0").put("commission", "0").put("handsel", "0")
                .put("create_time", registered == null ? "" : String.valueOf(registered))
                .put("under", team(state, member).stream().filter(m -> m.parent == member).count())
                .put("all_childs", String.valueOf(team(state, member).size()))
                .put("all_bets", bets.intValue()).put("all_boss", bosses.toString());
    }

    /** The page of items that the "page" (from 0) and "count" params ask for; adds the page count to the answer. */
    static <T> List<T> page(List<T> items, Exchange exchange) throws JSONException {
        int count = Math.max(Exchange.number(exchange.param("count"), 0), 1);
        int page = Math.max(Exchange.number(exchange.param("page"), 0), 0);
        int pages = (items.size() + count - 1) / count;
        exchange.putTopLevel("page", new JSONObject().put("total_page", pages).put("count", items.size()));
        return items.subList(Math.min(page * count, items.size()), Math.min((page + 1) * count, items.size()));
    }
}
