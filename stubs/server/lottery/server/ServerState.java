// Part of the stand-in for the lottery platform server: what it remembers while it runs.
package lottery.server;

import java.math.BigDecimal;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the platform server stand-in: what it remembers while it runs (users with their
 * passwords and balances, open sessions, the app release it offers).
 */
public class ServerState {

    public static class User {
        public final String name;
        public String password;
        public BigDecimal balance;

        User(String name, String password, BigDecimal balance) {
            this.name = name;
            this.password = password;
            this.balance = balance;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> sessions = new ConcurrentHashMap<>();

    /** The app release on offer; null offers none. */
    public volatile String latestVersion;
    public volatile boolean updateRequired;
    public volatile String updateDescription = "";

    public User addUser(String name, String password, String balance) {
        User user = new User(name, password, new BigDecimal(balance));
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
