// Part of the stand-in for the lottery platform server: what it remembers while it runs.
package lottery.server;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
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
        /** The user's own rebate and the highest it may give subordinates, as the server sends them. */
        public String rebate = "0";
        public String maxRebate = "0";
        /** The credit line granted; 0 when the user has none. */
        public BigDecimal creditLine = BigDecimal.ZERO;
        /** The code that the user's shares and invitations carry. */
        public String shareCode = "";

        User(String name, String password, BigDecimal balance) {
            this.name = name;
            this.password = password;
            this.balance = balance;
        }
    }

    /** A change of a user's balance (bet, prize, recharge, withdrawal, transfer...), as the records list it. */
    public static class Bill {
        public User user;
        /** The bill type code that the app filters by. */
        public String type;
        public BigDecimal amount;
        /** The balance after the change. */
        public BigDecimal balance;
        public long time;
        public String orderNo;
        public String remark = "";
    }

    /** A bet placed on a draw. status: 0 waiting for the draw, 1 won, 2 lost, 3 cancelled. */
    public static class Bet {
        public User user;
        public String orderNo;
        public String lotteryCode;
        public String lotteryName;
        public String issue;
        public String playCode;
        public String playName;
        public String content;
        public int count;
        public int multiple = 1;
        public BigDecimal amount;
        public BigDecimal bonus = BigDecimal.ZERO;
        public int status;
        public long time;
        /** The chase plan this bet belongs to, or null. */
        public String chaseNo;
        public BigDecimal odds = BigDecimal.ZERO;
        /** The drawn number of the issue, once drawn. */
        public String drawNumber = "";
    }

    /** A recharge or withdrawal order. status: 0 pending, 1 done, 2 refused, 3 cancelled by the user. */
    public static class Order {
        public User user;
        public String orderNo;
        /** "recharge" or "withdraw". */
        public String kind;
        public BigDecimal amount;
        public int status;
        public long time;
        /** What the order names: bank, card, payment way... as the records show them. */
        public final Map<String, String> detail = new LinkedHashMap<>();
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final List<Bill> bills = new CopyOnWriteArrayList<>();
    public final List<Bet> bets = new CopyOnWriteArrayList<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    private final AtomicInteger lastOrderNo = new AtomicInteger();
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

    /** Adds amount (negative to take) to the user's balance and records the bill; null when the balance is short. */
    public synchronized Bill move(User user, String type, BigDecimal amount, String remark) {
        if (user.balance.add(amount).signum() < 0) {
            return null;
        }
        user.balance = user.balance.add(amount);
        Bill bill = new Bill();
        bill.user = user;
        bill.type = type;
        bill.amount = amount;
        bill.balance = user.balance;
        bill.time = System.currentTimeMillis();
        bill.orderNo = newOrderNo();
        bill.remark = remark;
        bills.add(bill);
        return bill;
    }

    /** A new order number, unique while the server runs. */
    public String newOrderNo() {
        return String.format("%d%06d", System.currentTimeMillis() / 1000, lastOrderNo.incrementAndGet());
    }

    // Each area keeps what else it remembers in its own routes class, or adds it below its marker.

    // --- account, security, bank cards, withdraw, recharge (AccountRoutes)


    // --- hall, betting, draws, games, chat rooms (HallRoutes)


    // --- first page, lucky money, championship (FirstPageRoutes)


    // --- records, messages, lucky bet, profit, rebate, Yue Bao (RecordRoutes)

    /** A wager in a third-party game, as its company reports it to the platform; group is the game category code. */
    public static class GameRecord {
        public User user;
        public String orderNo;
        public String companyId;
        public String companyName;
        public String gameName;
        public String group;
        public BigDecimal bet;
        public BigDecimal win;
        public boolean rebated;
        public long time = System.currentTimeMillis();
    }

    public final List<GameRecord> gameRecords = new CopyOnWriteArrayList<>();

    /** A letter of the message center: from a user (to the superior, all subordinates or chosen ones), or from the site. */
    public static class Message {
        public int id;
        /** The sender; null for the site's announcements (type 1) and system messages (type 2). */
        public User from;
        public int type = 2;
        /** How a user sent it: 1 to the superior, 2 to all subordinates, 3 to chosen subordinates. */
        public int sendType;
        public String title;
        public String content;
        public long time = System.currentTimeMillis();
        /** Those it went to, and whether each has read it; a receiver that deletes it leaves. */
        public final Map<User, Boolean> readBy = new ConcurrentHashMap<>();
        public boolean deletedBySender;
    }

    /** One line of a user's chat with the site master: type "1" the user's, "2" the master's. */
    public static class Talk {
        public User user;
        public String type;
        public String content;
        public long time = System.currentTimeMillis();
        public boolean read;
    }

    public final List<Message> messages = new CopyOnWriteArrayList<>();
    public final List<Talk> talks = new CopyOnWriteArrayList<>();
    /** Users whom the site master no longer lets write. */
    public final Set<User> mutedTalkers = ConcurrentHashMap.newKeySet();
    public final AtomicInteger lastMessageId = new AtomicInteger();

    /** A lucky bet offer: a drawn bet whose order number ends with its tail may apply for its handsel. */
    public static class LuckyBetOffer {
        public String id;
        public String tag;
        public String tail;
        public BigDecimal handsel;
    }

    public final List<LuckyBetOffer> luckyBetOffers = new CopyOnWriteArrayList<>();
    /** Applications for lucky bets by "offer id/order number": when each was made (ms). */
    public final Map<String, Long> luckyBetApplications = new ConcurrentHashMap<>();
    /** The applied lucky bets ("offer id/order number") that their users took off the list. */
    public final Set<String> luckyBetsDeleted = ConcurrentHashMap.newKeySet();

    /** A self rebate claimed: the drawn bets it paid for, their sum and the rebate paid. */
    public static class RebateClaim {
        public User user;
        public String company = "彩票";
        public BigDecimal bet;
        public BigDecimal amount;
        public long time = System.currentTimeMillis();
    }

    public final List<RebateClaim> rebateClaims = new CopyOnWriteArrayList<>();
    /** The bets whose rebate is paid. */
    public final Set<Bet> rebatedBets = ConcurrentHashMap.newKeySet();

    /** A change of a user's Yue Bao: type 1 turned in, 2 turned out, 3 a day's income; after is the Yue Bao balance then. */
    public static class YueBaoEntry {
        public User user;
        public int type;
        public BigDecimal amount;
        public BigDecimal after;
        public long time = System.currentTimeMillis();
        public String orderNo;
        public String remark = "";
    }

    /** In the order they happened; each day's income is added at the start of the day, on the balance held then. */
    public final List<YueBaoEntry> yueBaoEntries = new CopyOnWriteArrayList<>();
    /** The yearly rate of Yue Bao, in percent. */
    public volatile BigDecimal yueBaoYearRate = new BigDecimal("3.65");


    // --- agent, share, apply agent (AgentRoutes)


    // --- level, credit line, loans, buying plans, activity center (LevelRoutes)


    // --- main screen, offers and mine tab (MainRoutes)


    public String openSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    public User userOf(String token) {
        return token == null ? null : sessions.get(token);
    }
}
