// Part of the stand-in for the lottery platform server: settings, about and contact texts, feedback, passwords, security questions, bank cards, withdraw, recharge, domains.
package lottery.server;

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
        int count = Math.max(1, parseInt(exchange.param("count"), 50));
        int from = Math.max(0, (parseInt(exchange.param("page"), first) - first) * count);
        return items.subList(Math.min(from, items.size()), Math.min(from + count, items.size()));
    }

    /** The "page" beside data: how many pages of the request's count the items fill. */
    static void pageInfo(Exchange exchange, int size) throws JSONException {
        int count = Math.max(1, parseInt(exchange.param("count"), 50));
        exchange.putTopLevel("page", new JSONObject().put("total_page", (size + count - 1) / count).put("total", size));
    }

    private static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The contact details that member/account/save-info keeps. */
    private static final String[] CONTACT_KEYS = {"tel", "qq", "email", "other", "nickname"};
    private static final Map<String, String> CONTACT_FORMATS = Map.of("tel", "1[0-9]{10}", "qq", "[1-9][0-9]{4,10}",
            "email", "[^@\\s]+@[^@\\s]+\\.[^@\\s]+", "nickname", ".{1,12}");

    private static Map<String, String> contactOf(ServerState state, ServerState.User user) {
        return state.contacts.computeIfAbsent(user, u -> new ConcurrentHashMap<>());
    }
}
