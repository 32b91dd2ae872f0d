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
    }

    /** A recharge or withdrawal order. status: 0 pending, 1 done, 2 refused. */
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


    // --- agent, share, apply agent (AgentRoutes)


    // --- level, credit line, loans, buying plans, activity center (LevelRoutes)
    /** A member level: the score it starts at (down) and ends at (up), and what it pays. */
    public static class Level {
        public int level;
        public int downScore;
        public int upScore;
        public BigDecimal gift;
        public BigDecimal week;
        public BigDecimal month;
    }

    /** A level task: done once the user's bets (kind "bet") or recharges (kind "recharge") reach target. */
    public static class Task {
        public String id;
        public String title;
        public String description;
        public String condition;
        public String detail;
        public String kind;
        public BigDecimal target;
        public int score;
        public BigDecimal handsel = BigDecimal.ZERO;
    }

    /** Score that a user earned by a task ("job"), with the gift money it brought. */
    public static class ScoreRecord {
        public User user;
        public String job;
        public int score;
        public BigDecimal handsel = BigDecimal.ZERO;
        public long time;
    }

    /** A prize to receive (salary/salary/list). salaryType: 1 level gift, 2 week, 3 month, 0 activity. groupStatus: 1 to receive, 2 received. */
    public static class Salary {
        public int id;
        public User user;
        public int salaryType;
        public int activityId;
        public String type;
        public String title;
        public String require = "";
        public BigDecimal amount;
        public int groupStatus = 1;
        public long createTime;
        public long getTime;
        public String orderNo = "";
    }

    public final List<Level> levels = new CopyOnWriteArrayList<>();
    public final List<Task> tasks = new CopyOnWriteArrayList<>();
    /** Score rules text (score/score/task-text): title and content. */
    public final Map<String, String> scoreRules = new LinkedHashMap<>();
    public final List<ScoreRecord> scoreRecords = new CopyOnWriteArrayList<>();
    /** Tasks received, as "user/taskId". */
    public final Set<String> tasksReceived = ConcurrentHashMap.newKeySet();
    public final List<Salary> salaries = new CopyOnWriteArrayList<>();
    /** Levels whose gift a user was granted, as "user/level". */
    public final Set<String> levelGifts = ConcurrentHashMap.newKeySet();
    public final AtomicInteger lastSalaryId = new AtomicInteger();

    /** A loan on the credit line: repaid once backTime is set; due 30 days after it was taken. */
    public static class Loan {
        public int id;
        public User user;
        public BigDecimal amount;
        public long createTime;
        public long dueTime;
        public long backTime;
    }

    public final List<Loan> loans = new CopyOnWriteArrayList<>();
    public final AtomicInteger lastLoanId = new AtomicInteger();

    /** A buying plan (co-buy) that others follow: their bets copy the creator's bets placed on it. */
    public static class Plan {
        public String id;
        public User user;
        public String title;
        public String remark;
        /** Percent of followers' winnings that goes to the creator. */
        public int commission;
        public String password = "";
        public long createTime;
        public final Map<User, Follow> followers = new ConcurrentHashMap<>();
        /** Bets placed on the plan, the creator's and the followers'. */
        public final List<Bet> bets = new CopyOnWriteArrayList<>();
    }

    /** A follower's terms: at most singleLimit a bet, allLimit in all, at multiple times the creator's bet. */
    public static class Follow {
        public User user;
        public BigDecimal singleLimit;
        public BigDecimal allLimit;
        public int multiple;
        public long time;
    }

    public final List<Plan> plans = new CopyOnWriteArrayList<>();
    public final AtomicInteger lastPlanId = new AtomicInteger(10000);

    /**
     * A promotion of the activity center. type: 1 pays its rewards as prizes, 2 has rules only, 3
     * is applied for, 4 is the lucky bet. category: 1 long-term, 2 limited-time, 3 special.
     */
    public static class Promotion {
        public int id;
        public String title;
        public String description = "";
        public int type;
        public int category;
        public long startTime;
        public long endTime;
    }

    /** An application for a promotion of type 3, waiting for the platform's staff (status 0). */
    public static class Application {
        public int id;
        public User user;
        public Promotion promotion;
        public BigDecimal amount;
        public String content;
        public String orderNo;
        public long time;
        public int status;
        public String answer = "";
    }

    public final List<Promotion> promotions = new CopyOnWriteArrayList<>();
    public final List<Application> applications = new CopyOnWriteArrayList<>();

    /**
     * Records the creator's bet on the plan (the bet paths call this for a bet that names a plan)
     * and copies it for each follower at the follower's multiple, within the follower's limits and
     * balance.
     */
    public synchronized void betOnPlan(Plan plan, Bet bet) {
        plan.bets.add(bet);
        for (Follow follow : plan.followers.values()) {
            BigDecimal amount = bet.amount.multiply(new BigDecimal(follow.multiple));
            BigDecimal spent = BigDecimal.ZERO;
            for (Bet each : plan.bets) {
                spent = each.user == follow.user ? spent.add(each.amount) : spent;
            }
            if (amount.compareTo(follow.singleLimit) > 0 || spent.add(amount).compareTo(follow.allLimit) > 0) {
                continue;
            }
            Bill bill = move(follow.user, "bet", amount.negate(), plan.title);
            if (bill != null) {
                Bet copy = new Bet();
                copy.user = follow.user;
                copy.orderNo = bill.orderNo;
                copy.lotteryCode = bet.lotteryCode;
                copy.lotteryName = bet.lotteryName;
                copy.issue = bet.issue;
                copy.playCode = bet.playCode;
                copy.playName = bet.playName;
                copy.content = bet.content;
                copy.count = bet.count;
                copy.multiple = bet.multiple * follow.multiple;
                copy.amount = amount;
                copy.time = bet.time;
                bets.add(copy);
                plan.bets.add(copy);
            }
        }
    }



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
