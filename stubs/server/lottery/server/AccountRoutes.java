// Part of the stand-in for the lottery platform server: settings, about and contact texts, feedback, passwords, security questions, bank cards, withdraw, recharge, domains.
package lottery.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
    }

    /** The contact details that member/account/save-info keeps. */
    private static final String[] CONTACT_KEYS = {"tel", "qq", "email", "other", "nickname"};
    private static final Map<String, String> CONTACT_FORMATS = Map.of("tel", "1[0-9]{10}", "qq", "[1-9][0-9]{4,10}",
            "email", "[^@\\s]+@[^@\\s]+\\.[^@\\s]+", "nickname", ".{1,12}");

    private static Map<String, String> contactOf(ServerState state, ServerState.User user) {
        return state.contacts.computeIfAbsent(user, u -> new ConcurrentHashMap<>());
    }
}
