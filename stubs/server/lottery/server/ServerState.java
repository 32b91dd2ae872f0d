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
        /** The bill type code that the app filters by: 1 bet, 2 recharge, 3 prize, 4 withdrawal, 5 handsel
         * or reward, 6 transfer, 7 commission, 8 rebate, 9 game, 10 other. */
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

    /** Users who asked for the clear-cache task (score/score/cache-task); it is given once. */
    public final Set<User> cacheTasks = ConcurrentHashMap.newKeySet();
    /** Each user's contact details as saved (tel, qq, email, other) and the nickname chosen. */
    public final Map<User, Map<String, String>> contacts = new ConcurrentHashMap<>();

    /** A feedback that a user posted. statusId: 1 waiting, 2 adopted (with the reply and a reward). */
    public static class Feedback {
        public User user;
        public String id;
        public String type;
        public String content;
        public String contact;
        public long time;
        public int statusId = 1;
        public String reply = "";
        public long replyTime;
        public BigDecimal reward = BigDecimal.ZERO;
    }

    public final List<Feedback> feedbacks = new CopyOnWriteArrayList<>();
    /** Logged-in users who answered their security questions, for the one reset that follows. */
    public final Set<User> securityVerified = ConcurrentHashMap.newKeySet();

    /** A bank card bound to a user, that withdrawals go to. */
    public static class Card {
        public User user;
        public String id;
        public String bankId;
        public String holder;
        public String number;
        public String province;
        public String city;
        public String branch;
    }

    public final List<Card> cards = new CopyOnWriteArrayList<>();
    /** The site addresses that the domain list offers (app/app/website). */
    public final List<String> websites = new CopyOnWriteArrayList<>();

    /** Ends a session (log out). */
    public void closeSession(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    public boolean hasSession(User user) {
        return sessions.containsValue(user);
    }


    // --- hall, betting, draws, games, chat rooms (HallRoutes)


    // --- third-party games and chat rooms (GameRoutes)
    /** A third-party game: its company (with the company's logo page) and the hall's group (tab) that lists the company. */
    public static class Game {
        public String id;
        public String name;
        public String companyId;
        public String companyName;
        public String companyPic = "";
        public String groupId;
    }

    /** The third-party games on offer, company by company, as the game lists and the hall's game tabs show them. */
    public final List<Game> games = new CopyOnWriteArrayList<>();

    /** A chat room of a lottery, in a group (a level of rooms); a user enters it holding minBalance or more. */
    public static class ChatRoom {
        public String id;
        public String lotteryId;
        public String groupId;
        public String name;
        public BigDecimal minBalance = BigDecimal.ZERO;
    }

    /** A group of chat rooms of a lottery; its description (resume) and rules (explain) as its list shows them. */
    public static class ChatGroup {
        public String id;
        public String lotteryId;
        public String name;
        public String resume = "";
        public String explain = "";
        public BigDecimal minBalance = BigDecimal.ZERO;
    }

    /** A message said in a chat room, by the nickname that its user had. */
    public static class ChatLine {
        public ChatRoom room;
        public User user;
        public String nickname;
        public String text;
        public long time;
    }

    public final List<ChatGroup> chatGroups = new CopyOnWriteArrayList<>();
    public final List<ChatRoom> chatRooms = new CopyOnWriteArrayList<>();
    public final List<ChatLine> chatLines = new CopyOnWriteArrayList<>();


    // --- first page, lucky money, championship (FirstPageRoutes)

    /** A banner ad of the first page; a tap opens its page (an article of the stand-in). */
    public static class Ad {
        public String title;
        public String articleCode;
    }

    /** An entry of the first page's lottery sections: type 1 a lottery, 2 a game of company companyId; one without id leads to the hall. */
    public static class Entry {
        public String id = "";
        public String name;
        public String code = "";
        public String resume = "";
        public int type = 1;
        public int companyId;
    }

    public final List<Ad> ads = new CopyOnWriteArrayList<>();
    /** The notices of the first page's marquee and notice dialog. */
    public final List<String> notices = new CopyOnWriteArrayList<>();
    /** The first page's two lottery sections (game/list/hot-list) and their titles. */
    public final List<Entry> hotEntries = new CopyOnWriteArrayList<>();
    public final List<Entry> otherEntries = new CopyOnWriteArrayList<>();
    public volatile String hotTitle = "热门彩种";
    public volatile String otherTitle = "更多彩种";

    /**
     * A lucky money event. While it runs, each user may grab it timesPerUser times; each grab
     * takes an equal part of what is left of the pool, shared among the shares left.
     */
    public static class LuckyMoney {
        public String id;
        /** The type that the records name: 1 luck (a prize pool), 2 reward, 3 bet, 4 deposit, 6 level. */
        public String type = "1";
        public long start;
        public long end;
        public BigDecimal pool;
        public int shares;
        public boolean open = true;
        public int timesPerUser = 1;
    }

    /** One grab of a lucky money: what it credited to whom. */
    public static class Grab {
        public User user;
        public LuckyMoney luckyMoney;
        public BigDecimal amount;
        public long time;
    }

    /** The lucky money set up on the server, or null when there is none. */
    public volatile LuckyMoney luckyMoney;
    public final List<Grab> grabs = new CopyOnWriteArrayList<>();

    /**
     * A championship tournament. Its players are the users who bet in its time, scored by the
     * bonus that they won then; once it has ended, the best get its prizes in rank order.
     */
    public static class Tournament {
        public String id;
        public String title;
        public long start;
        public long end;
        public int allowCount;
        /** The prize of each rank, from the first. */
        public final List<BigDecimal> prizes = new CopyOnWriteArrayList<>();
        /** The stand-in's article that holds its rules. */
        public String rulesArticle = "championship";
        /** The prizes have been paid. */
        public boolean settled;
    }

    /** A tournament prize paid to a player. */
    public static class Reward {
        public User user;
        public Tournament tournament;
        public int rank;
        public BigDecimal amount;
        public long time;
    }

    public final List<Tournament> tournaments = new CopyOnWriteArrayList<>();
    public final List<Reward> rewards = new CopyOnWriteArrayList<>();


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
    /** An application to become an agent. status: 0 none, 1 under review, 2 approved, 3 refused. */
    public static class AgentApplication {
        public int status;
        public int failures;
    }

    public final Map<User, AgentApplication> agentApplications = new ConcurrentHashMap<>();
    /** An agent's invitation code; state.inviteCodes maps the same codes to their agent. */
    public static class InviteCode {
        public User owner;
        public String code;
        /** The type that registrations with the code get: 1 member, 2 agent. */
        public int userType;
        public String rebate;
        public long time;
    }

    public final List<InviteCode> inviteCodeList = new CopyOnWriteArrayList<>();
    /** How many direct subordinates of each rebate an agent may open, by agent and rebate. */
    public final Map<User, Map<String, Integer>> rebateQuotas = new ConcurrentHashMap<>();
    /** An agent's exclusive domain. status: 1 under review, 2 approved, 3 refused (remark says why). */
    public static class AgentDomain {
        public User owner;
        public String domain;
        public int years;
        public BigDecimal price;
        public int status = 1;
        public boolean preferred;
        public long time;
        public String remark = "";
    }

    public final List<AgentDomain> agentDomains = new CopyOnWriteArrayList<>();
    /** When the subordinates that agents added were registered, in seconds. */
    public final Map<User, Long> registeredAt = new ConcurrentHashMap<>();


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
    /** The day each user last signed in (the sign-in adds a score record). */
    public final Map<User, String> signedOn = new ConcurrentHashMap<>();
    /** What each user holds in third-party games, all games together. */
    public final Map<User, BigDecimal> gameBalances = new ConcurrentHashMap<>();


    public String openSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    public User userOf(String token) {
        return token == null ? null : sessions.get(token);
    }
}
