// Part of the stand-in for the lottery platform server: third-party games and the lottery chat rooms.
package lottery.server;

import java.awt.Color;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the platform server stand-in: the paths of the third-party games (lists, search, the game
 * pages, which take the user's balance into the game) and of the lottery chat rooms, whose messages
 * go over a WebSocket server that starts on first use.
 */
class GameRoutes {

    /** The bill type of money taken into a game (the records' group "游戏"). */
    static final String GAME_BILL = "9";

    static void register(PlatformServer server) {
        ServerState state = server.state;
        addGame(state, "101", "斗地主", "11", "星辰棋牌", "5");
        addGame(state, "102", "抢庄牛牛", "11", "星辰棋牌", "5");
        addGame(state, "201", "百家乐", "12", "皇家真人", "2");
        addGame(state, "301", "水果机", "13", "欢乐电子", "1");
        addGame(state, "302", "幸运转盘", "13", "欢乐电子", "1");
        addGame(state, "401", "捕鱼达人", "14", "深海捕鱼", "3");
        addChatGroup(state, "1", "5", "初级房", "0", "新手入门，畅聊北京28");
        addChatGroup(state, "2", "5", "VIP房", "1000", "余额满1000元可进入");
        addChatRoom(state, "11", "1", "回水厅一");
        addChatRoom(state, "12", "1", "回水厅二");
        addChatRoom(state, "21", "2", "贵宾厅");
        ChatServer chat = new ChatServer(state);
        server.onStop(chat::close);

        // A firm's games (company_id 0: every firm) of a group, or those whose name holds the keyword, page by page.
        server.handle("game/list/list", exchange -> {
            String company = String.valueOf(exchange.param("company_id"));
            String group = exchange.param("group_id");
            String keyword = exchange.param("keyword");
            List<ServerState.Game> found = new ArrayList<>();
            for (ServerState.Game game : state.games) {
                if (("0".equals(company) || game.companyId.equals(company)) && (group == null || group.equals(game.groupId))
                        && (keyword == null || game.name.contains(keyword))) {
                    found.add(game);
                }
            }
            int count = Exchange.number(exchange.param("count"), 20);
            int page = Math.max(1, Exchange.number(exchange.param("page"), 1));
            JSONArray data = new JSONArray();
            for (int i = (page - 1) * count; i < Math.min(found.size(), page * count); i++) {
                data.put(game(found.get(i)));
            }
            exchange.putTopLevel("page", new JSONObject().put("page", page).put("count", found.size())
                    .put("total_page", Math.max(1, (found.size() + count - 1) / count)));
            return data;
        });

        // The page of a game (start: from a list; go: another game from within one). The user's balance goes into the games.
        PlatformServer.Handler play = exchange -> {
            ServerState.User user = exchange.user();
            ServerState.Game game = null;
            for (ServerState.Game each : state.games) {
                if (each.id.equals(exchange.param("game_id")) && each.companyId.equals(exchange.param("company_id"))) {
                    game = each;
                }
            }
            if (user == null || user.type == 3) {
                return LoginRoutes.page("游戏", "<p>" + (user == null ? "请先登录" : "试玩用户没有此操作权限！") + "</p>");
            }
            if (game == null) {
                return LoginRoutes.page("游戏", "<p>游戏不存在</p>");
            }
            synchronized (state) {
                BigDecimal amount = user.balance;
                if (amount.signum() > 0 && state.move(user, GAME_BILL, amount.negate(), "转入" + game.companyName) != null) {
                    state.gameBalances.merge(user, amount, BigDecimal::add);
                }
            }
            return LoginRoutes.page(game.name, "<h1>" + game.name + "</h1><p>" + game.companyName + "</p><p>游戏余额："
                    + state.gameBalances.getOrDefault(user, BigDecimal.ZERO).toPlainString() + "</p>");
        };
        server.handle("game/play/start", play);
        server.handle("game/play/go", play);

        // A firm's logo: a square in the firm's own colour.
        server.handle("game/company/logo", exchange -> new PlatformServer.Raw("image/png",
                AgentRoutes.logo(Color.getHSBColor(Exchange.number(exchange.param("id"), 0) * 0.17f, 0.6f, 0.85f).getRGB())));
        for (ServerState.Game game : state.games) {
            game.companyPic = server.baseUrl() + "game/company/logo?id=" + game.companyId;
        }

        // The room groups of a lottery, with the users in their rooms now.
        server.handle("chat/lottery-room-group/list", exchange -> {
            JSONArray data = new JSONArray();
            for (ServerState.ChatGroup group : state.chatGroups) {
                if (group.lotteryId.equals(exchange.param("lottery_id"))) {
                    int online = 0;
                    for (ServerState.ChatRoom room : state.chatRooms) {
                        online += room.groupId.equals(group.id) ? chat.online(room) : 0;
                    }
                    data.put(new JSONObject().put("id", group.id).put("lottery_id", group.lotteryId).put("name", group.name)
                            .put("pic", "").put("resume", group.resume).put("explain", group.explain)
                            .put("min_balance", group.minBalance.toPlainString()).put("count", online + "人在线"));
                }
            }
            if (data.length() == 0) {
                throw LoginRoutes.refused("该彩种暂未开放聊天室");
            }
            return data;
        });

        // The rooms of a group; "nickname" says whether the user has the chat nickname that the rooms need.
        server.handle("chat/lottery-room/list", exchange -> {
            ServerState.User user = exchange.requireUser();
            JSONArray data = new JSONArray();
            for (ServerState.ChatRoom room : state.chatRooms) {
                if (room.groupId.equals(exchange.param("group_id"))) {
                    data.put(new JSONObject().put("id", room.id).put("lottery_id", room.lotteryId).put("name", room.name)
                            .put("pic", "").put("group_id", room.groupId).put("min_balance", room.minBalance.toPlainString())
                            .put("count", chat.online(room) + "人在线"));
                }
            }
            exchange.putTopLevel("nickname", nickname(state, user).isEmpty() ? "0" : "1");
            return data;
        });

        // Entering a room: the user's balance and the WebSocket address of the room, for this user only.
        server.handle("chat/lottery-room/chat", exchange -> {
            ServerState.User user = exchange.requireUser();
            ServerState.ChatRoom room = null;
            for (ServerState.ChatRoom each : state.chatRooms) {
                room = each.id.equals(exchange.param("id")) ? each : room;
            }
            if (room == null) {
                throw LoginRoutes.refused("房间不存在");
            }
            if (nickname(state, user).isEmpty()) {
                throw LoginRoutes.refused("请先设置聊天昵称");
            }
            if (user.balance.compareTo(room.minBalance) < 0) {
                throw LoginRoutes.refused("余额不足" + room.minBalance.toPlainString() + "元，不能进入该房间");
            }
            String ws = chat.address(URI.create(exchange.baseUrl()).getHost(), room, user);
            return new JSONObject().put("ws", ws).put("user", new JSONObject()
                    .put("balance", user.balance.toPlainString()).put("nickname", nickname(state, user)));
        });
    }

    private static void addGame(ServerState state, String id, String name, String companyId, String companyName, String groupId) {
        ServerState.Game game = new ServerState.Game();
        game.id = id;
        game.name = name;
        game.companyId = companyId;
        game.companyName = companyName;
        game.groupId = groupId;
        state.games.add(game);
    }

    private static void addChatGroup(ServerState state, String id, String lotteryId, String name, String minBalance, String resume) {
        ServerState.ChatGroup group = new ServerState.ChatGroup();
        group.id = id;
        group.lotteryId = lotteryId;
        group.name = name;
        group.minBalance = new BigDecimal(minBalance);
        group.resume = resume;
        group.explain = "文明聊天，禁止广告";
        state.chatGroups.add(group);
    }

    private static void addChatRoom(ServerState state, String id, String groupId, String name) {
        for (ServerState.ChatGroup group : state.chatGroups) {
            if (group.id.equals(groupId)) {
                ServerState.ChatRoom room = new ServerState.ChatRoom();
                room.id = id;
                room.groupId = groupId;
                room.lotteryId = group.lotteryId;
                room.name = name;
                room.minBalance = group.minBalance;
                state.chatRooms.add(room);
            }
        }
    }

    static JSONObject game(ServerState.Game game) throws JSONException {
        return new JSONObject().put("id", game.id).put("name", game.name).put("pic_s", "").put("company_id", game.companyId)
                .put("company_name", game.companyName).put("group_id", game.groupId);
    }

    /** The chat nickname that the user saved (member/account/save-info), or "". */
    static String nickname(ServerState state, ServerState.User user) {
        Map<String, String> contact = state.contacts.get(user);
        return contact == null ? "" : contact.getOrDefault("nickname", "");
    }

    /**
     * The chat rooms' WebSocket server, on 127.0.0.1 at a free port, started when a user first enters
     * a room; its threads are daemons. A user connects with the one-time ticket of the room's
     * address, is welcomed by a system message, and each text that a user sends goes to everyone in
     * the room: "myself" to its sender, "other" to the rest.
     */
    static final class ChatServer extends WebSocketServer {
        private final ServerState state;
        private final Map<String, Seat> tickets = new ConcurrentHashMap<>();
        private final CountDownLatch started = new CountDownLatch(1);
        private boolean running;

        /** A user in a room. */
        static final class Seat {
            final ServerState.ChatRoom room;
            final ServerState.User user;

            Seat(ServerState.ChatRoom room, ServerState.User user) {
                this.room = room;
                this.user = user;
            }
        }

        ChatServer(ServerState state) {
            super(new InetSocketAddress("127.0.0.1", 0));
            this.state = state;
            setConnectionLostTimeout(0);
        }

        /** The address at which the user enters the room, on the host that the app reached the server at. */
        String address(String host, ServerState.ChatRoom room, ServerState.User user) {
            // The server's own thread takes this object's lock as it starts, so the wait is outside it.
            synchronized (this) {
                if (!running) {
                    for (WebSocketWorker worker : decoders) {
                        worker.setDaemon(true);
                    }
                    Thread thread = new Thread(this, "chat rooms");
                    thread.setDaemon(true);
                    thread.start();
                    running = true;
                }
            }
            try {
                started.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            String ticket = UUID.randomUUID().toString();
            tickets.put(ticket, new Seat(room, user));
            return "ws://" + host + ":" + getPort() + "/room?ticket=" + ticket;
        }

        /** Stops the socket server if a user's entry started it. */
        void close() {
            boolean wasRunning;
            // Not under the lock: the server's own thread takes it as it stops.
            synchronized (this) {
                wasRunning = running;
                running = false;
            }
            if (wasRunning) {
                try {
                    stop(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        int online(ServerState.ChatRoom room) {
            int count = 0;
            for (WebSocket socket : getConnections()) {
                Seat seat = socket.getAttachment();
                count += seat != null && seat.room == room ? 1 : 0;
            }
            return count;
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket socket, ClientHandshake handshake) {
            String descriptor = handshake.getResourceDescriptor();
            Seat seat = tickets.remove(descriptor.substring(descriptor.indexOf("ticket=") + 7));
            if (seat == null) {
                socket.close(1008, "无效的入场凭证");
                return;
            }
            socket.setAttachment(seat);
            socket.send(message("system", "", "欢迎" + nickname(state, seat.user) + "进入" + seat.room.name));
        }

        @Override
        public void onMessage(WebSocket from, String text) {
            Seat seat = from.getAttachment();
            if (seat == null || text.trim().isEmpty()) {
                return;
            }
            ServerState.ChatLine line = new ServerState.ChatLine();
            line.room = seat.room;
            line.user = seat.user;
            line.nickname = nickname(state, seat.user);
            line.text = text;
            line.time = System.currentTimeMillis();
            state.chatLines.add(line);
            for (WebSocket socket : getConnections()) {
                Seat other = socket.getAttachment();
                if (other != null && other.room == seat.room) {
                    socket.send(message(socket == from ? "myself" : "other", line.nickname, text));
                }
            }
        }

        @Override
        public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket socket, Exception e) {
        }

        private static String message(String sendTo, String nickname, String text) {
            try {
                return new JSONObject().put("type", "text").put("nickname", nickname).put("data", text)
                        .put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).put("sendto", sendTo).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
