/*
 * Checks the lottery chat rooms end to end. The first page's chat entry leads to the groups
 * screen, then the room list, then GameVipRoomActivity, which opens a WebSocket to the server. The
 * user sets a nickname through NicknameDialog, and the server keeps it in its contacts map. A
 * second member, added straight to the server state, joins the same room on its own java-websocket
 * client and collects each JSON message it hears. Lines are checked both as sent over the socket
 * and as the room's adapter binds them. A second test covers refusals: no rooms, logged out, and a
 * balance below 1000.
 */
package com.tech.hope.lottery.buylottery.chat;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.hope.lottery.MainActivity;
import com.tech.hope.lottery.mine.agent.Screens;
import com.tech.hope.lottery.mine.login.LoginActivity;
import com.tech.jingcai.lottery.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Lottery chat rooms: groups, rooms, the nickname, and messages over the stand-in's WebSocket. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomsTest {

    /**
     * A fresh rule for each test gives logIn, the server's base URL, and the state holding users,
     * contacts and chat lines.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void aUserTakesANicknameEntersARoomAndTalksWithAnotherOverTheSocket() throws Exception {
        ServerState.User me = rule.logIn("chatter", "500");
        // The first page lists the lotteries that have rooms.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup chats = main.findViewById(R.id.firstpage_chat_layout);
        // The server lists one lottery with rooms, 北京28, as the only child of the chat layout.
        await(() -> chats.getChildCount() == 1);
        assertEquals("北京28", ((TextView) chats.getChildAt(0)).getText().toString());
        chats.getChildAt(0).performClick();
        GamePlayListActivity groups = Screens.follow(main, GamePlayListActivity.class);
        // Two groups are listed; row views come straight from the adapter with a null convertView.
        await(() -> groups.listView.getAdapter() != null && groups.listView.getAdapter().getCount() == 2);
        View first = groups.listView.getAdapter().getView(0, null, groups.listView);
        assertEquals("初级房", text(first, R.id.item_game_playlist_level));
        assertEquals("(新手入门，畅聊北京28)", text(first, R.id.item_game_playlist_descrip));

        groups.listView.performItemClick(first, 0, 0);
        GameRoomListActivity rooms = Robolectric.buildActivity(GameRoomListActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup().get();
        await(() -> rooms.roomList.getChildCount() == 2);
        assertEquals("回水厅一", text(rooms.roomList.getChildAt(0), R.id.item_game_roomlist_name));
        // loaded is still false here, and it turns true below only after the nickname is saved.
        assertFalse(rooms.loaded);

        // Without a nickname a room asks for one first: 3 to 20 characters.
        rooms.roomList.getChildAt(0).performClick();
        NicknameDialog dialog = (NicknameDialog) ShadowDialog.getLatestDialog();
        EditText nickname = dialog.findViewById(R.id.dialog_setting_nickname_input);
        // "ab" has 2 characters, under the range, so a toast shows and nothing is saved. "小明同学"
        // has 4 characters and passes.
        nickname.setText("ab");
        dialog.findViewById(R.id.dialog_setting_nickname_sure).performClick();
        assertEquals("昵称长度[3-20]位,请重新输入", ShadowToast.getTextOfLatestToast());
        nickname.setText("小明同学");
        dialog.findViewById(R.id.dialog_setting_nickname_sure).performClick();
        await(() -> rooms.loaded);
        assertEquals("小明同学", rule.server.state.contacts.get(me).get("nickname"));

        // With a nickname stored, the same click starts the room, with room id "11".
        rooms.roomList.getChildAt(0).performClick();
        Intent enter = shadowOf(rooms).getNextStartedActivity();
        assertEquals("11", enter.getStringExtra("room_id"));
        GameVipRoomActivity chat = Robolectric.buildActivity(GameVipRoomActivity.class, enter).setup().get();
        // The wait covers an open socket and an adapter; the balance text then shows the user's
        // 500.
        await(() -> chat.socketClient != null && chat.socketClient.isOpen() && chat.chatAdapter != null);
        assertEquals("500", chat.balanceText.getText().toString());

        List<JSONObject> heard = new CopyOnWriteArrayList<>();
        // The listener hears one message on joining, before anyone talks, so the user's line is
        // its second.
        WebSocketClient other = enter("listener", "11", heard);
        await(() -> heard.size() == 1);
        chat.inputField.setText("大家好");
        // The screen replaces its adapter as lines arrive, so a new adapter object marks a new
        // line on the screen.
        RecyclerView.Adapter<?> before = chat.chatAdapter;
        chat.findViewById(R.id.game_viproom_betting).performClick();
        await(() -> heard.size() == 2);
        // The relayed line has sendto "other", the sender's nickname and the text. The server also
        // logs it in chatLines with the sending user.
        assertEquals("other|小明同学|大家好", heard.get(1).getString("sendto") + "|" + heard.get(1).getString("nickname")
                + "|" + heard.get(1).getString("data"));
        assertEquals(me, rule.server.state.chatLines.get(0).user);

        // What the other says reaches the screen, whose list draws each row by whom it is from.
        await(() -> chat.chatAdapter != before);
        RecyclerView.Adapter<?> mine = chat.chatAdapter;
        other.send("欢迎欢迎");
        await(() -> chat.chatAdapter != mine);
        assertEquals(3, chat.chatAdapter.getItemCount());
        // View types by row: 2 for the system welcome, 1 for the user's own line and 0 for the
        // other's, matching the ids read through row below.
        assertEquals("2 1 0", chat.chatAdapter.getItemViewType(0) + " " + chat.chatAdapter.getItemViewType(1) + " "
                + chat.chatAdapter.getItemViewType(2));
        // The room shows the lines in the order they were said: the welcome, the user's own, the other's.
        assertEquals("欢迎小明同学进入回水厅一", row(chat, 0, R.id.item_charroom_system_content));
        assertEquals("大家好", row(chat, 1, R.id.item_charroom_myself_content));
        assertEquals("listener: 欢迎欢迎", row(chat, 2, R.id.item_charroom_other_name) + ": " + row(chat, 2, R.id.item_charroom_other_content));
        // closeBlocking ends the listener's socket before the test returns.
        other.closeBlocking();
    }

    @Test
    public void roomsAreRefusedOrSentToLoginWhereTheServerOrTheAppSays() throws Exception {
        // A lottery without rooms.
        GamePlayListActivity none = groups("1");
        // Lottery "1" has no rooms, and the screen says so in a toast.
        await(() -> "该彩种暂未开放聊天室".equals(ShadowToast.getTextOfLatestToast()));

        // Logged out, a group leads to login.
        GamePlayListActivity loggedOut = groups("5");
        await(() -> loggedOut.listView.getAdapter() != null);
        // Item 0 is clicked with no view; while logged out, the screen starts LoginActivity.
        loggedOut.listView.performItemClick(null, 0, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        // The VIP room takes 1000 or more.
        ServerState.User me = rule.logIn("poorer", "500");
        // The nickname is put straight into the server state, so no dialog asks for it. With 500
        // under 1000, the room shows the toast and never creates a socket.
        rule.server.state.contacts.put(me, new HashMap<>());
        rule.server.state.contacts.get(me).put("nickname", "穷小子");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameVipRoomActivity.class);
        intent.putExtra("room_id", "21");
        intent.putExtra("title", "贵宾厅");
        GameVipRoomActivity chat = Robolectric.buildActivity(GameVipRoomActivity.class, intent).setup().get();
        await(() -> "余额不足1000元，不能进入该房间".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, chat.socketClient);
    }

    /** The room groups of a lottery, as their screen is opened: with the lottery's id and name. */
    private static GamePlayListActivity groups(String lotteryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePlayListActivity.class);
        intent.putExtra("lottery_id", lotteryId);
        intent.putExtra("lottery_name", "北京28");
        return Robolectric.buildActivity(GamePlayListActivity.class, intent).setup().get();
    }

    /** Another member, with a nickname, entering the room over its own socket; what it hears goes into heard. */
    private WebSocketClient enter(String name, String roomId, List<JSONObject> heard) throws Exception {
        // The member gets balance "0" and a contacts entry holding its nickname, made directly in
        // the server state rather than through the app.
        ServerState.User user = rule.server.state.addUser(name, "abc12345", "0");
        rule.server.state.contacts.put(user, new HashMap<>());
        rule.server.state.contacts.get(user).put("nickname", name);
        // A POST to the room's chat endpoint, with a session token in the header, answers JSON
        // whose data.ws is the socket address the client connects to.
        HttpURLConnection connection = (HttpURLConnection) new URL(rule.server.baseUrl() + "chat/lottery-room/chat"
                + "?id=" + roomId).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("token", rule.server.state.openSession(user));
        String answer;
        try (InputStream in = connection.getInputStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        WebSocketClient client = new WebSocketClient(new URI(new JSONObject(answer).getJSONObject("data").getString("ws"))) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                try {
                    // Each message must parse as JSON; one that does not is thrown on as an
                    // IllegalStateException from the callback, instead of being added.
                    heard.add(new JSONObject(message));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception e) {
            }
        };
        // connectBlocking waits for the handshake, so the socket is open when the client is
        // returned.
        client.connectBlocking();
        return client;
    }

    /** A text of the row at this position of the room's list, as the list binds it. */
    @SuppressWarnings("unchecked")
    private static String row(GameVipRoomActivity chat, int position, int id) {
        // A fresh holder is made for the row's view type and bound at that position without the
        // list being laid out, then the TextView with the given id is read.
        RecyclerView.ViewHolder holder = chat.chatAdapter.createViewHolder(chat.chatList, chat.chatAdapter.getItemViewType(position));
        chat.chatAdapter.bindViewHolder(holder, position);
        return text(holder.itemView, id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
