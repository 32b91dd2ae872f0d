// Part of the stand-in for the lottery platform server: what it remembers while it runs.
package lottery.server;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the platform server stand-in: what it remembers while it runs (users with their
 * passwords and balances, open sessions, the app release it offers).
 */
public class ServerState {

    public static class User {
        public final String name;
        public String password;
        public BigDecimal balance;
        public int id;
        /** 1 member, 2 agent, 3 trial account. */
        public int type = 1;
        public User parent;
        public String realName;
        /** The four-digit transaction password. */
        public String payPassword;
        /** The server asks for the real name (errcode 14900) before this user logs in. */
        public boolean realNameRequired;
        /** Security question id to answer, as the user set them. */
        public final Map<String, String> securityAnswers = new LinkedHashMap<>();

        User(String name, String password, BigDecimal balance) {
            this.name = name;
            this.password = password;
            this.balance = balance;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger lastUserId = new AtomicInteger();

    /** Config values by code (config/config/getdata), e.g. kefu_url. */
    public final Map<String, String> config = new ConcurrentHashMap<>();
    /** Article pages by code (article/show/page): title and text. */
    public final Map<String, String[]> articles = new ConcurrentHashMap<>();
    /** Security questions by id, the ones users pick from. */
    public final Map<String, String> securityQuestions = new LinkedHashMap<>();
    /** Agents' invite codes. */
    public final Map<String, User> inviteCodes = new ConcurrentHashMap<>();
    /** Captcha texts by visitor and kind ("visitor/login", "visitor/1"), and the page captchas solved. */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    public final Set<String> solvedCaptchas = ConcurrentHashMap.newKeySet();
    /** Password retrievals by visitor: the user whose name was verified, and those whose answers were. */
    public final Map<String, User> retrievals = new ConcurrentHashMap<>();
    public final Set<String> answeredRetrievals = ConcurrentHashMap.newKeySet();

    /** The app release on offer; null offers none. */
    public volatile String latestVersion;
    public volatile boolean updateRequired;
    public volatile String updateDescription = "";
    /** When set, the update check refuses the app with this message (errcode 15999): it may not run. */
    public volatile String appBlockedMessage;

    public User addUser(String name, String password, String balance) {
        User user = new User(name, password, new BigDecimal(balance));
        user.id = lastUserId.incrementAndGet();
        users.put(name, user);
        return user;
    }

    String openSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    User userOf(String token) {
        return token == null ? null : sessions.get(token);
    }
}
