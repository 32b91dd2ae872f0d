// Part of the stand-in for the lottery platform server: member level and tasks, credit line and loans, buying plans and the activity center.
package lottery.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Part of the platform server stand-in: the paths of member level and tasks, credit line and loans, buying plans and the activity center. */
class LevelRoutes {

    /** The prize was received already or is gone: the app reloads its list on this code. */
    static final int PRIZE_CHANGED = 23003;
    /** The user has no transaction password (no bank card bound): the app sends the user to bind one. */
    static final int NO_PAY_PASSWORD = 16406;

    static void register(PlatformServer server) {
        ServerState state = server.state;
        String[][] levels = {{"0", "999", "0", "0", "0"}, {"1000", "4999", "18", "8", "28"},
                {"5000", "19999", "58", "18", "88"}, {"20000", "49999", "188", "58", "288"},
                {"50000", "99999", "588", "188", "888"}, {"100000", "299999", "1888", "588", "2888"}};
        for (int i = 0; i < levels.length; i++) {
            ServerState.Level level = new ServerState.Level();
            level.level = i + 1;
            level.downScore = Integer.parseInt(levels[i][0]);
            level.upScore = Integer.parseInt(levels[i][1]);
            level.gift = new BigDecimal(levels[i][2]);
            level.week = new BigDecimal(levels[i][3]);
            level.month = new BigDecimal(levels[i][4]);
            state.levels.add(level);
        }
        addTask(state, "1", "首次投注", "完成任意一笔投注", "bet", "1", 10, "0");
        addTask(state, "2", "首次充值", "完成任意一笔充值", "recharge", "1", 20, "5");
        addTask(state, "3", "投注达人", "累计投注满1000元", "bet", "1000", 100, "10");
        state.scoreRules.put("投注", "每投注1元得1成长值");
        state.scoreRules.put("充值", "每充值1元得1成长值");
        state.scoreRules.put("任务", "完成任务领取奖励即得对应成长值");

        server.handle("score/score/all-level", exchange -> {
            JSONArray list = new JSONArray();
            for (ServerState.Level level : state.levels) {
                list.put(new JSONObject().put("user_level", level.level).put("level_name", "Lv" + level.level)
                        .put("down_score", level.downScore).put("up_score", level.upScore)
                        .put("level_gift", level.gift.toPlainString()).put("week_salary", level.week.toPlainString())
                        .put("month_salary", level.month.toPlainString()));
            }
            return list;
        });
        server.handle("score/score/task-text", exchange -> {
            JSONArray list = new JSONArray();
            for (java.util.Map.Entry<String, String> rule : state.scoreRules.entrySet()) {
                list.put(new JSONObject().put("title", rule.getKey()).put("content", rule.getValue()));
            }
            return list;
        });
        server.handle("score/score/all-task", exchange -> {
            ServerState.User user = exchange.requireUser();
            List<Object> tasks = new ArrayList<>();
            for (ServerState.Task task : state.tasks) {
                tasks.add(new JSONObject().put("id", task.id).put("title", task.title).put("description", task.description)
                        .put("condition", task.condition).put("detail", task.detail).put("score", task.score)
                        .put("handsel", task.handsel.toPlainString()).put("state", taskState(state, user, task)));
            }
            return page(exchange, tasks);
        });
        server.handle("score/score/finish-task", exchange -> {
            ServerState.User user = exchange.requireUser();
            ServerState.Task task = null;
            for (ServerState.Task each : state.tasks) {
                task = each.id.equals(exchange.param("task_id")) ? each : task;
            }
            if (task == null) {
                throw LoginRoutes.refused("任务不存在");
            }
            int taskState = taskState(state, user, task);
            if (taskState != 1) {
                throw LoginRoutes.refused(taskState == 3 ? "该任务奖励已领取" : "任务尚未完成");
            }
            state.tasksReceived.add(user.name + "/" + task.id);
            ServerState.ScoreRecord record = new ServerState.ScoreRecord();
            record.user = user;
            record.job = task.title;
            record.score = task.score;
            record.handsel = task.handsel;
            record.time = System.currentTimeMillis() / 1000;
            state.scoreRecords.add(record);
            if (task.handsel.signum() > 0) {
                state.move(user, "5", task.handsel, task.title);
            }
            return new JSONObject().put("score", task.score).put("handsel", task.handsel.toPlainString());
        });
        server.handle("score/score/score-record", exchange -> {
            ServerState.User user = exchange.requireUser();
            List<Object> records = new ArrayList<>();
            for (ServerState.ScoreRecord record : state.scoreRecords) {
                if (record.user == user) {
                    records.add(0, new JSONObject().put("job", record.job).put("amount", record.handsel.toPlainString())
                            .put("score", record.score).put("handsel", record.handsel.toPlainString())
                            .put("finish_time", String.valueOf(record.time)));
                }
            }
            return page(exchange, records);
        });
        server.handle("salary/salary/list", exchange -> {
            ServerState.User user = exchange.requireUser();
            grantLevelGifts(state, user);
            // diff=level: the level prizes; else status (1 to receive, 2 received) and type (the group) filter.
            boolean levelOnly = "level".equals(exchange.param("diff"));
            String status = exchange.param("status") == null ? "" : exchange.param("status");
            String group = exchange.param("type") == null ? "" : exchange.param("type");
            List<Object> prizes = new ArrayList<>();
            int surplus = 0;
            for (ServerState.Salary salary : state.salaries) {
                if (salary.user == user && (!levelOnly || salary.salaryType > 0)
                        && (status.isEmpty() || status.equals(String.valueOf(salary.groupStatus)))
                        && (group.isEmpty() || group.equals(String.valueOf(group(salary))))) {
                    prizes.add(0, salary(salary));
                }
                surplus += salary.user == user && salary.groupStatus == 1 ? 1 : 0;
            }
            exchange.putTopLevel("surplus", surplus);
            return page(exchange, prizes);
        });
        server.handle("salary/salary/update-status", exchange -> {
            ServerState.User user = exchange.requireUser();
            ServerState.Salary salary = null;
            for (ServerState.Salary each : state.salaries) {
                salary = each.user == user && String.valueOf(each.id).equals(exchange.param("id")) ? each : salary;
            }
            if (salary == null) {
                throw LoginRoutes.refused("奖励不存在");
            }
            synchronized (salary) {
                if (salary.groupStatus != 1) {
                    throw new PlatformServer.ApiError(PRIZE_CHANGED, "该奖励已领取");
                }
                salary.groupStatus = 2;
                salary.getTime = System.currentTimeMillis() / 1000;
                salary.orderNo = state.move(user, "5", salary.amount, salary.title).orderNo;
            }
            int surplus = 0;
            for (ServerState.Salary each : state.salaries) {
                surplus += each.user == user && each.groupStatus == 1 ? 1 : 0;
            }
            return new JSONObject().put("count", surplus);
        });

        state.config.put("credit_amount_min", "100");
        state.config.put("credit_amount_max", "50000");
        state.config.put("credit_on_off", "1");
        state.config.put("credit_limit_on_off", "1");
        state.articles.put("quota", new String[] {"信用额度说明", "信用额度按会员等级核定，每级可申请1000元，借款期限30天，到期请及时还款。"});

        // A line, or a raise of it, is granted at once when it stays within what the user's level allows.
        server.handle("credit/credit/apply", exchange -> {
            ServerState.User user = exchange.requireUser();
            BigDecimal amount = amount(exchange.param("amount"));
            if (amount == null || amount.compareTo(new BigDecimal(state.config.get("credit_amount_min"))) < 0
                    || user.creditLine.add(amount).compareTo(creditAllowed(state, user)) > 0) {
                throw LoginRoutes.refused("申请额度超出可申请范围");
            }
            if (user.payPassword == null) {
                throw new PlatformServer.ApiError(NO_PAY_PASSWORD, "请先绑定银行卡设定交易密码");
            }
            user.creditLine = user.creditLine.add(amount);
            return null;
        });
        server.handle("credit/credit/borrow-info", exchange -> {
            ServerState.User user = exchange.requireUser();
            JSONObject first = new JSONObject().put("borrow_count", unpaid(state, user).size());
            if (!unpaid(state, user).isEmpty()) {
                ServerState.Loan loan = unpaid(state, user).get(0);
                first.put("first_amount", loan.amount.toPlainString()).put("first_time", date(loan.dueTime));
            }
            return new JSONObject().put("user_balance", user.balance.toPlainString())
                    .put("borrow_back", user.balance.toPlainString()).put("user_apply", user.creditLine.toPlainString())
                    .put("allow_borrow", user.creditLine.subtract(debt(state, user)).toPlainString())
                    .put("is_overdue", overdue(state, user) ? "1" : "0").put("borrow_first", first);
        });

        server.handle("credit/credit/borrow", exchange -> {
            ServerState.User user = exchange.requireUser();
            if (user.payPassword == null) {
                throw new PlatformServer.ApiError(NO_PAY_PASSWORD, "请先绑定银行卡设定交易密码");
            }
            if (!user.payPassword.equals(exchange.param("pay_code"))) {
                throw LoginRoutes.refused("交易密码错误");
            }
            BigDecimal amount = amount(exchange.param("amount"));
            synchronized (state.loans) {
                if (amount == null || amount.compareTo(user.creditLine.subtract(debt(state, user))) > 0) {
                    throw LoginRoutes.refused("借款金额需小于等于可用额度");
                }
                ServerState.Loan loan = new ServerState.Loan();
                loan.id = state.lastLoanId.incrementAndGet();
                loan.user = user;
                loan.amount = amount;
                loan.createTime = System.currentTimeMillis() / 1000;
                loan.dueTime = loan.createTime + 30 * 24 * 3600;
                state.loans.add(loan);
                state.move(user, "10", amount, "信用借款");
            }
            return null;
        });
        // finish: 0 all, 1 repaid, 2 not repaid; overdue: 0 all, 1 overdue, 2 not overdue.
        server.handle("credit/credit/borrow-list", exchange -> {
            ServerState.User user = exchange.requireUser();
            String finish = String.valueOf(exchange.param("finish"));
            String overdue = String.valueOf(exchange.param("overdue"));
            long now = System.currentTimeMillis() / 1000;
            List<Object> loans = new ArrayList<>();
            for (ServerState.Loan loan : state.loans) {
                boolean repaid = loan.backTime != 0;
                long lateDays = repaid || loan.dueTime >= now ? 0 : Math.max(1, (now - loan.dueTime) / (24 * 3600));
                if (loan.user != user || "1".equals(finish) && !repaid || "2".equals(finish) && repaid
                        || "1".equals(overdue) && lateDays == 0 || "2".equals(overdue) && lateDays > 0) {
                    continue;
                }
                loans.add(0, new JSONObject().put("id", String.valueOf(loan.id)).put("platform_type", "1")
                        .put("member_id", user.id).put("username", user.name).put("borrow_amount", loan.amount.toPlainString())
                        .put("back_amount", repaid ? loan.amount.toPlainString() : "0").put("type", "1")
                        .put("status", repaid ? "2" : "1").put("return_id", "").put("create_time", String.valueOf(loan.createTime))
                        .put("last_time", String.valueOf(loan.dueTime)).put("remark", JSONObject.NULL)
                        .put("finish_txt", repaid ? "已还款" : "未还款").put("overdue_txt", lateDays == 0 ? "-" : String.valueOf(lateDays))
                        .put("new_last_time", date(loan.dueTime)).put("back_txt", repaid ? date(loan.backTime) : "-"));
            }
            exchange.putTopLevel("noback_count", new JSONObject().put("borrow_count", unpaid(state, user).size()));
            exchange.putTopLevel("back_balance", user.balance.toPlainString());
            return page(exchange, loans);
        });
        // Repays the loans named in the JSON body's "ids" from the balance, all of them or none.
        server.handle("credit/credit/borrow-back", exchange -> {
            ServerState.User user = exchange.requireUser();
            JSONArray ids = exchange.json().optJSONArray("ids");
            List<ServerState.Loan> loans = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (ServerState.Loan loan : unpaid(state, user)) {
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    if (String.valueOf(loan.id).equals(ids.optString(i))) {
                        loans.add(loan);
                        sum = sum.add(loan.amount);
                    }
                }
            }
            if (loans.isEmpty()) {
                throw LoginRoutes.refused("请选择待还款记录");
            }
            synchronized (state.loans) {
                if (state.move(user, "10", sum.negate(), "信用还款") == null) {
                    throw LoginRoutes.refused("余额不足，请先充值");
                }
                for (ServerState.Loan loan : loans) {
                    loan.backTime = System.currentTimeMillis() / 1000;
                }
            }
            return null;
        });

        state.config.put("with_bet_commission", "10");
        state.articles.put("hm", new String[] {"关于合买", "发单人发布计划，跟单人按自己的倍数和限额跟随发单人的每笔投注，中奖后按佣金比例支付发单人。"});

        server.handle("withbet/hall/list", exchange -> {
            String search = exchange.param("search");
            List<Object> plans = new ArrayList<>();
            for (ServerState.Plan plan : state.plans) {
                if (search == null || plan.id.equals(search.trim())) {
                    plans.add(0, planItem(plan));
                }
            }
            return page(exchange, plans);
        });
        server.handle("withbet/withbet/release", exchange -> {
            ServerState.User user = exchange.requireUser();
            ServerState.Plan plan = new ServerState.Plan();
            plan.id = String.valueOf(state.lastPlanId.incrementAndGet());
            plan.user = user;
            plan.createTime = System.currentTimeMillis() / 1000;
            setPlan(state, plan, exchange);
            state.plans.add(plan);
            return new JSONObject().put("plan_id", plan.id);
        });
        server.handle("withbet/withbet/plan-details", exchange -> {
            ServerState.Plan plan = ownPlan(state, exchange);
            return new JSONObject().put("title", plan.title).put("remark", plan.remark)
                    .put("commission", String.valueOf(plan.commission)).put("plan_pass", plan.password);
        });
        server.handle("withbet/withbet/change-plan", exchange -> {
            setPlan(state, ownPlan(state, exchange), exchange);
            return null;
        });
        server.handle("withbet/withbet/del-plan", exchange -> {
            state.plans.remove(ownPlan(state, exchange));
            return null;
        });
        server.handle("withbet/withbet/show-plan", exchange -> {
            ServerState.User user = exchange.requireUser();
            ServerState.Plan plan = plan(state, exchange.param("plan_id"));
            return planItem(plan).put("nickname", plan.user.name).put("commission", String.valueOf(plan.commission))
                    .put("plan_count", plan.followers.size()).put("ismain", plan.user == user ? 1 : 0)
                    .put("isadd", plan.followers.containsKey(user) ? 1 : 0).put("show_pass", plan.password.isEmpty() ? 0 : 1)
                    .put("single_plan", planStats(plan, true)).put("all_plan", planStats(plan, false));
        });
        server.handle("withbet/withbet/apply", exchange -> {
            ServerState.User user = exchange.requireUser();
            ServerState.Plan plan = plan(state, exchange.param("plan_id"));
            ServerState.Follow follow = new ServerState.Follow();
            follow.user = user;
            follow.singleLimit = amount(exchange.param("amount_limit"));
            follow.allLimit = amount(exchange.param("all_limit"));
            follow.multiple = Exchange.number(exchange.param("multiple"), 0);
            follow.time = System.currentTimeMillis() / 1000;
            if (plan.user == user) {
                throw LoginRoutes.refused("不能跟随自己的计划");
            }
            if (!plan.password.equals(String.valueOf(exchange.param("p_pass")))) {
                throw LoginRoutes.refused("计划密码错误");
            }
            if (follow.singleLimit == null || follow.allLimit == null || follow.multiple <= 0) {
                throw LoginRoutes.refused("跟单限额和倍数必须大于0");
            }
            if (plan.followers.putIfAbsent(user, follow) != null) {
                throw LoginRoutes.refused("您已加入该计划");
            }
            return null;
        });
        server.handle("withbet/withbet/quit-plan", exchange -> {
            if (plan(state, exchange.param("plan_id")).followers.remove(exchange.requireUser()) == null) {
                throw LoginRoutes.refused("您未加入该计划");
            }
            return null;
        });
        server.handle("withbet/withbet/participants", exchange -> {
            JSONArray list = new JSONArray();
            ServerState.Plan plan = plan(state, exchange.param("plan_id"));
            for (ServerState.Follow follow : plan.followers.values()) {
                list.put(new JSONObject().put("plan_id", plan.id).put("nickname", follow.user.name)
                        .put("create_time", String.valueOf(follow.time)).put("multiple", String.valueOf(follow.multiple))
                        .put("single_amount", follow.singleLimit.toPlainString()).put("plan_amount", follow.allLimit.toPlainString()));
            }
            return list;
        });
        server.handle("withbet/withbet/my-release", exchange -> {
            ServerState.User user = exchange.requireUser();
            JSONArray list = new JSONArray();
            for (ServerState.Plan plan : state.plans) {
                if (plan.user == user) {
                    list.put(planItem(plan).put("status", "1"));
                }
            }
            return list;
        });
        server.handle("withbet/withbet/my-with", exchange -> {
            ServerState.User user = exchange.requireUser();
            List<Object> plans = new ArrayList<>();
            for (ServerState.Plan plan : state.plans) {
                ServerState.Follow follow = plan.followers.get(user);
                if (follow != null) {
                    plans.add(planItem(plan).put("commission", String.valueOf(plan.commission))
                            .put("multiple", String.valueOf(follow.multiple)));
                }
            }
            return page(exchange, plans);
        });
        server.handle("withbet/withbet/plan-order", exchange -> {
            ServerState.Plan plan = plan(state, exchange.param("plan_id"));
            List<Object> bets = new ArrayList<>();
            for (ServerState.Bet bet : plan.bets) {
                bets.add(0, new JSONObject().put("lottery_name", bet.lotteryName).put("play_name", bet.playName)
                        .put("issue", bet.issue).put("bet_amount", bet.amount.toPlainString())
                        .put("create_time", String.valueOf(bet.time)).put("draw_num", "")
                        .put("winning", bet.bonus.toPlainString()).put("status", String.valueOf(bet.status + 1)));
            }
            return page(exchange, bets);
        });

        long now = System.currentTimeMillis() / 1000;
        String[][] promotions = {{"等级俸禄", "1", "1"}, {"晋级彩金", "2", "1"}, {"首充加赠", "3", "2"}, {"幸运注单", "4", "3"},
                {"元旦加赠", "3", "-1"}};
        for (int i = 0; i < promotions.length; i++) {
            ServerState.Promotion promotion = new ServerState.Promotion();
            promotion.id = i + 1;
            promotion.title = promotions[i][0];
            promotion.description = promotions[i][0] + "，详见活动详情";
            promotion.type = Integer.parseInt(promotions[i][1]);
            promotion.category = Math.abs(Integer.parseInt(promotions[i][2]));
            promotion.startTime = now - 30 * 24 * 3600;
            promotion.endTime = promotions[i][2].startsWith("-") ? now - 24 * 3600 : now + 365 * 24 * 3600;
            state.promotions.add(promotion);
            state.articles.put("activity" + promotion.id, new String[] {promotion.title, promotion.description});
        }
        state.articles.put("deyj", new String[] {"等级俸禄规则", "每周、每月按会员等级发放俸禄，在奖励记录中领取。"});
        state.articles.put("jingj", new String[] {"晋级彩金规则", "会员每晋升一级，可领取一次晋级彩金。"});

        // activity_type: 0 all current, 1 long-term, 2 limited-time, 3 special, 4 expired.
        server.handle("activity/activity/list", exchange -> {
            int type = Exchange.number(exchange.param("activity_type"), 0);
            List<Object> list = new ArrayList<>();
            for (ServerState.Promotion promotion : state.promotions) {
                boolean expired = promotion.endTime < System.currentTimeMillis() / 1000;
                if (type == 4 ? expired : !expired && (type == 0 || type == promotion.category)) {
                    list.add(new JSONObject().put("id", String.valueOf(promotion.id)).put("title", promotion.title)
                            .put("pic", "").put("description", promotion.description).put("sort", promotion.id)
                            .put("start_time", String.valueOf(promotion.startTime))
                            .put("end_time", String.valueOf(promotion.endTime)).put("type", promotion.type)
                            .put("showurl", exchange.baseUrl() + "article/show/page?code=activity" + promotion.id));
                }
            }
            return page(exchange, list);
        });
        server.handle("salary/salary/apply", exchange -> {
            if (exchange.param("order_num") != null) {
                // The lucky bet applies on the same path for a drawn order.
                return RecordRoutes.applyLuckyBet(state, exchange);
            }
            ServerState.User user = exchange.requireUser();
            ServerState.Promotion promotion = null;
            for (ServerState.Promotion each : state.promotions) {
                promotion = String.valueOf(each.id).equals(exchange.param("activity_id")) ? each : promotion;
            }
            if (promotion == null || promotion.type != 3 || promotion.endTime < System.currentTimeMillis() / 1000) {
                throw LoginRoutes.refused("该活动不可申请");
            }
            BigDecimal amount = amount(exchange.param("apply_amount"));
            if (amount == null || amount.compareTo(new BigDecimal("9999")) > 0) {
                throw LoginRoutes.refused("申请金额范围为[1-9999]");
            }
            for (ServerState.Application each : state.applications) {
                if (each.user == user && each.promotion == promotion && each.status == 0) {
                    throw LoginRoutes.refused("您已申请该活动，请等待审核");
                }
            }
            ServerState.Application application = new ServerState.Application();
            application.id = state.applications.size() + 1;
            application.user = user;
            application.promotion = promotion;
            application.amount = amount;
            application.content = String.valueOf(exchange.param("apply_content"));
            application.orderNo = state.newOrderNo();
            application.time = System.currentTimeMillis() / 1000;
            state.applications.add(application);
            return "申请已提交，请等待审核";
        });
        server.handle("salary/salary/apply-list", exchange -> {
            ServerState.User user = exchange.requireUser();
            List<Object> list = new ArrayList<>();
            for (ServerState.Application each : state.applications) {
                if (each.user == user) {
                    list.add(0, new JSONObject().put("id", each.id).put("activity_id", each.promotion.id)
                            .put("title", each.promotion.title).put("amount", each.amount.toPlainString())
                            .put("apply_content", each.content).put("create_time", String.valueOf(each.time))
                            .put("group_status", String.valueOf(each.status)).put("order_num", each.orderNo)
                            .put("platform_type", "3").put("remark", "").put("service_answer", each.answer)
                            .put("status", each.status == 0 ? "待审核" : each.status == 1 ? "已通过" : "未通过"));
                }
            }
            return page(exchange, list);
        });
    }

    private static void addTask(ServerState state, String id, String title, String condition, String kind, String target,
            int score, String handsel) {
        ServerState.Task task = new ServerState.Task();
        task.id = id;
        task.title = title;
        task.description = condition + "，送" + score + "成长值";
        task.condition = condition;
        task.detail = "完成后在任务列表领取奖励";
        task.kind = kind;
        task.target = new BigDecimal(target);
        task.score = score;
        task.handsel = new BigDecimal(handsel);
        state.tasks.add(task);
    }

    /** 0 not done, 1 done and to receive, 3 received. */
    static int taskState(ServerState state, ServerState.User user, ServerState.Task task) {
        if (state.tasksReceived.contains(user.name + "/" + task.id)) {
            return 3;
        }
        return total(state, user, task.kind).compareTo(task.target) >= 0 ? 1 : 0;
    }

    /** What the user bet ("bet", cancelled bets aside) or recharged ("recharge", done orders). */
    static BigDecimal total(ServerState state, ServerState.User user, String kind) {
        BigDecimal total = BigDecimal.ZERO;
        if ("bet".equals(kind)) {
            for (ServerState.Bet bet : state.bets) {
                total = bet.user == user && bet.status != 3 ? total.add(bet.amount) : total;
            }
        } else {
            for (ServerState.Order order : state.orders) {
                total = order.user == user && "recharge".equals(order.kind) && order.status == 1 ? total.add(order.amount) : total;
            }
        }
        return total;
    }

    static int taskScore(ServerState state, ServerState.User user) {
        int score = 0;
        for (ServerState.ScoreRecord record : state.scoreRecords) {
            score += record.user == user ? record.score : 0;
        }
        return score;
    }

    static int score(ServerState state, ServerState.User user) {
        return total(state, user, "bet").intValue() + total(state, user, "recharge").intValue() + taskScore(state, user);
    }

    /** The user's level: the highest whose start score the user reached. */
    static ServerState.Level level(ServerState state, ServerState.User user) {
        int score = score(state, user);
        ServerState.Level reached = state.levels.get(0);
        for (ServerState.Level level : state.levels) {
            reached = score >= level.downScore ? level : reached;
        }
        return reached;
    }

    /** Each level reached above the first brings its gift once, as a prize to receive. */
    static void grantLevelGifts(ServerState state, ServerState.User user) {
        int reached = level(state, user).level;
        for (ServerState.Level level : state.levels) {
            if (level.level > 1 && level.level <= reached && state.levelGifts.add(user.name + "/" + level.level)) {
                ServerState.Salary salary = new ServerState.Salary();
                salary.id = state.lastSalaryId.incrementAndGet();
                salary.user = user;
                salary.salaryType = 1;
                salary.type = "晋级礼金";
                salary.title = "Lv." + level.level + "晋级礼金";
                salary.require = "成长值达到" + level.downScore;
                salary.amount = level.gift;
                salary.createTime = System.currentTimeMillis() / 1000;
                state.salaries.add(salary);
            }
        }
    }

    /** The prize's group, as the prize records filter and draw them: 1 level pay, 3 applied promotions. */
    static int group(ServerState.Salary salary) {
        return salary.salaryType > 0 ? 1 : 3;
    }

    static JSONObject salary(ServerState.Salary salary) throws JSONException {
        return new JSONObject().put("id", salary.id).put("activity_id", salary.activityId).put("type", salary.type)
                .put("remark", salary.title).put("title", salary.title).put("amount", salary.amount.toPlainString())
                .put("create_time", String.valueOf(salary.createTime))
                .put("get_time", salary.getTime == 0 ? "" : String.valueOf(salary.getTime))
                .put("status", salary.groupStatus == 1 ? "待领取" : "已领取").put("salary_type", salary.salaryType)
                .put("require", salary.require).put("order_num", salary.orderNo).put("group_id", group(salary))
                .put("group_status", salary.groupStatus);
    }

    /** The level, score and credit fields of the user info (member/account/get-user-info), added to data. */
    static JSONObject levelInfo(ServerState state, ServerState.User user, JSONObject data) throws JSONException {
        grantLevelGifts(state, user);
        ServerState.Level now = level(state, user);
        ServerState.Level next = now.level < state.levels.size() ? state.levels.get(now.level) : now;
        int score = score(state, user);
        int nextDownScore = next == now ? now.upScore + 1 : next.downScore;
        int unreceived = 0;
        for (ServerState.Salary salary : state.salaries) {
            unreceived += salary.user == user && salary.groupStatus == 1 ? 1 : 0;
        }
        int tasksDone = 0;
        for (ServerState.Task task : state.tasks) {
            tasksDone += taskState(state, user, task) == 1 ? 1 : 0;
        }
        return data.put("userLevel", now.level).put("scoreAll", score).put("isNeedScore", Math.max(0, nextDownScore - score))
                .put("nextLevelDownScore", nextDownScore).put("score_pay", total(state, user, "bet").intValue())
                .put("score_recharge", total(state, user, "recharge").intValue()).put("score_task", taskScore(state, user))
                .put("nowLevelGift", now.gift.toPlainString()).put("nowLevelWeek", now.week.toPlainString())
                .put("nowLevelMonth", now.month.toPlainString()).put("nextLevelGift", next.gift.toPlainString())
                .put("nextLevelWeek", next.week.toPlainString()).put("nextLevelMonth", next.month.toPlainString())
                .put("unReadSalaryCount", unreceived).put("unReadTask", tasksDone)
                .put("creditBorrow", debt(state, user).toPlainString()).put("creditApply", user.creditLine.toPlainString())
                .put("creditCheck", user.creditLine.signum() > 0 ? 1 : 4).put("credit", creditAllowed(state, user).toPlainString())
                .put("creditWarning", new JSONObject().put("show_notice", overdue(state, user) ? 1 : 0)
                        .put("notice", overdue(state, user) ? "您有逾期未还的借款，请尽快还款" : ""));
    }

    static ServerState.Plan plan(ServerState state, String id) throws PlatformServer.ApiError {
        for (ServerState.Plan plan : state.plans) {
            if (plan.id.equals(id)) {
                return plan;
            }
        }
        throw LoginRoutes.refused("计划不存在");
    }

    /** The plan that the request names, when the user made it. */
    static ServerState.Plan ownPlan(ServerState state, Exchange exchange) throws PlatformServer.ApiError {
        ServerState.Plan plan = plan(state, exchange.param("plan_id"));
        if (plan.user != exchange.requireUser()) {
            throw LoginRoutes.refused("只有发单人可以修改或删除计划");
        }
        return plan;
    }

    /** Title, commission (1 up to the configured most), password and remark from the request. */
    static void setPlan(ServerState state, ServerState.Plan plan, Exchange exchange) throws PlatformServer.ApiError {
        String title = String.valueOf(exchange.param("title")).trim();
        int commission = Exchange.number(exchange.param("commission"), 0);
        if (title.isEmpty() || "null".equals(title)) {
            throw LoginRoutes.refused("请输入标题");
        }
        if (commission < 1 || commission > Integer.parseInt(state.config.get("with_bet_commission"))) {
            throw LoginRoutes.refused("请选择佣金");
        }
        plan.title = title;
        plan.commission = commission;
        plan.password = exchange.param("p_pass") == null ? "" : exchange.param("p_pass");
        plan.remark = exchange.param("remark") == null ? "" : exchange.param("remark");
    }

    static JSONObject planItem(ServerState.Plan plan) throws JSONException {
        return new JSONObject().put("plan_id", plan.id).put("title", plan.title).put("remark", plan.remark)
                .put("create_time", String.valueOf(plan.createTime));
    }

    /** Count, amount and winnings (all and today's) of the creator's bets on the plan, or of the followers'. */
    static JSONObject planStats(ServerState.Plan plan, boolean creator) throws JSONException {
        int count = 0;
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal win = BigDecimal.ZERO;
        BigDecimal today = BigDecimal.ZERO;
        for (ServerState.Bet bet : plan.bets) {
            if ((bet.user == plan.user) == creator) {
                count++;
                amount = amount.add(bet.amount);
                win = win.add(bet.bonus);
                today = date(bet.time).equals(date(System.currentTimeMillis() / 1000)) ? today.add(bet.bonus) : today;
            }
        }
        return new JSONObject().put("count", count).put("all_amount", amount.toPlainString())
                .put("all_win", win.toPlainString()).put("today_win", today.toPlainString());
    }

    /** The highest line the user's level allows: 1000 a level, up to the configured maximum. */
    static BigDecimal creditAllowed(ServerState state, ServerState.User user) {
        return new BigDecimal(level(state, user).level * 1000).min(new BigDecimal(state.config.get("credit_amount_max")));
    }

    /** The user's loans not repaid yet, oldest first. */
    static List<ServerState.Loan> unpaid(ServerState state, ServerState.User user) {
        List<ServerState.Loan> loans = new ArrayList<>();
        for (ServerState.Loan loan : state.loans) {
            if (loan.user == user && loan.backTime == 0) {
                loans.add(loan);
            }
        }
        return loans;
    }

    static BigDecimal debt(ServerState state, ServerState.User user) {
        BigDecimal debt = BigDecimal.ZERO;
        for (ServerState.Loan loan : unpaid(state, user)) {
            debt = debt.add(loan.amount);
        }
        return debt;
    }

    static boolean overdue(ServerState state, ServerState.User user) {
        for (ServerState.Loan loan : unpaid(state, user)) {
            if (loan.dueTime < System.currentTimeMillis() / 1000) {
                return true;
            }
        }
        return false;
    }

    static String date(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(seconds * 1000));
    }

    /** A positive whole amount, else null. */
    static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(String.valueOf(text).trim());
            return amount.signum() > 0 && amount.stripTrailingZeros().scale() <= 0 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** One page of items (params page, from 0, and count), with the page count beside data. */
    static JSONArray page(Exchange exchange, List<Object> items) {
        int count = Math.max(1, Exchange.number(exchange.param("count"), 20));
        int page = Math.max(0, Exchange.number(exchange.param("page"), 0));
        exchange.putTopLevel("page", new JSONObject(java.util.Map.of("total_page", (items.size() + count - 1) / count,
                "total", items.size())));
        JSONArray list = new JSONArray();
        for (int i = page * count; i < Math.min(items.size(), (page + 1) * count); i++) {
            list.put(items.get(i));
        }
        return list;
    }
}
