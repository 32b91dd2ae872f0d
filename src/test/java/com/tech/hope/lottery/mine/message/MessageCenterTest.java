/*
 * Exercises the message center and its child screens against the server state, which the tests
 * fill directly with users, parent links, letters and chat lines. Each message keeps a readBy map
 * from recipient to read flag: false is unread, true is read, and a missing key means that
 * recipient deleted it. The tests read that map to check what the screens sent. The open helper
 * taps a center row, checks which screen the center started and builds it from that intent. The
 * has_parent and userType preferences are written alongside the server state, because the screens
 * decide what to offer from them, as the last test shows when the two disagree.
 */
package com.tech.hope.lottery.mine.message;

import static com.tech.hope.lottery.mine.agent.Screens.text;
import static com.tech.hope.lottery.mine.recording.RecordViews.rows;
import static com.tech.hope.lottery.mine.recording.RecordViews.tap;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.jingcai.lottery.R;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The message center: inbox, reading, deleting, writing to chosen subordinates, the sent box and the chat with the master. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void inboxFiltersReadsDeletesAndReplies() throws Exception {
        ServerState state = rule.server.state;
        // This agent has no superior, and kid1 is made its subordinate so that a letter can come
        // from it.
        ServerState.User agent = agent(rule.logIn("agent1", "0"), null);
        ServerState.User kid = state.addUser("kid1", "abc12345", "0");
        kid.parent = agent;
        ServerState.Message notice = letter(state, null, agent, "系统维护公告", 1);
        ServerState.Message fromKid = letter(state, kid, agent, "请教玩法", 3);
        // The letters get ids 1, 2 and 3 in this order. The inbox lists the highest id first, so
        // row 0 is the third letter and row 2 the notice, which the later steps rely on.
        ServerState.Message other = letter(state, null, agent, "充值到账", 2);

        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // All three letters start unread for the agent.
        await(() -> "3条未读".equals(text(center, R.id.message_center_unread)));
        InBoxActivity inbox = open(center, R.id.message_center_inbox_layout, InBoxActivity.class);
        ListView list = ((PullToRefreshListView) inbox.findViewById(R.id.mine_message_inbox_listview)).getRefreshableView();
        await(() -> rows(list).size() == 3);

        // Personal messages only.
        inbox.findViewById(R.id.mine_message_inbox_filter).performClick();
        // The filter is a popup window, not a dialog, so it is taken from the application's
        // shadow. Button 4 followed by sure leaves only kid1's letter, the one of type 3.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.dialog_filter_second_btn4).performClick();
        filter.findViewById(R.id.dialog_filter_mode_date_sure).performClick();
        await(() -> rows(list).size() == 1);
        row(list, 0).findViewById(R.id.item_message_inbox_layout).performClick();
        Intent read = shadowOf(inbox).getNextStartedActivityForResult().intent;
        InBoxDetailsActivity detail = Robolectric.buildActivity(InBoxDetailsActivity.class, read).setup().get();
        await(() -> "请教玩法".equals(text(detail, R.id.message_inbox_details_title)));
        assertEquals("kid1", text(detail, R.id.message_inbox_details_sender));
        // Opening the detail marks the letter read on the server at once. The row's unread mark
        // stays until the detail's result is handed back to the inbox.
        assertTrue(fromKid.readBy.get(agent));
        tap(detail.getWindow().getDecorView(), "回复");
        assertEquals(SendMessageActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_message_inbox_unread).getVisibility());
        detail.onBackPressed();
        // The detail's own result code and intent are passed on, as the system would pass them on
        // return.
        shadowOf(inbox).receiveResult(read, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_message_inbox_unread).getVisibility());

        // All again: mark the announcement read with its tag, delete the system message from its menu.
        inbox.findViewById(R.id.mine_message_inbox_filter).performClick();
        filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.dialog_filter_second_btn1).performClick();
        filter.findViewById(R.id.dialog_filter_mode_date_sure).performClick();
        await(() -> rows(list).size() == 3);
        // Tapping row 2's unread tag marks the notice read without opening it, and the list then
        // reloads with three rows.
        row(list, 2).findViewById(R.id.item_message_inbox_unread).performClick();
        await(() -> notice.readBy.get(agent));
        await(() -> rows(list).size() == 3);
        // Deleting row 0 removes the agent from the third letter's readBy map rather than flagging
        // it.
        row(list, 0).findViewById(R.id.item_message_inbox_delete).performClick();
        await(() -> rows(list).size() == 2 && !other.readBy.containsKey(agent));

        // Batch: tick both, delete them.
        inbox.findViewById(R.id.mine_message_inbox_edit).performClick();
        // In edit mode a row tap ticks the row instead of opening the detail.
        row(list, 0).findViewById(R.id.item_message_inbox_layout).performClick();
        row(list, 1).findViewById(R.id.item_message_inbox_layout).performClick();
        inbox.findViewById(R.id.mine_message_inbox_batch_clear).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(() -> rows(list).isEmpty());
        // After the batch delete, no letter keeps the agent as a recipient.
        assertTrue(state.messages.stream().noneMatch(m -> m.readBy.containsKey(agent)));
    }

    @Test
    public void sendToAChosenSubordinateThenSeeAndDeleteItInTheSentBox() throws Exception {
        ServerState state = rule.server.state;
        // This agent has a superior named top and two subordinates, of which only kid2 gets
        // picked.
        ServerState.User user = agent(rule.logIn("agent2", "0"), state.addUser("top", "abc12345", "0"));
        ServerState.User kid = state.addUser("kid2", "abc12345", "0");
        kid.parent = user;
        state.addUser("kid3", "abc12345", "0").parent = user;

        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        SendMessageActivity send = open(center, R.id.message_center_send_layout, SendMessageActivity.class);
        // In specify mode the title is checked before the recipients, both on the device, since
        // both toasts are asserted with no wait.
        send.findViewById(R.id.mine_message_send_specify).performClick();
        send.findViewById(R.id.mine_message_send_submit).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(send, R.id.mine_message_send_title, "本周活动");
        type(send, R.id.mine_message_send_content, "周末加奖");
        send.findViewById(R.id.mine_message_send_submit).performClick();
        assertEquals("请选择收件人", ShadowToast.getTextOfLatestToast());

        send.findViewById(R.id.mine_message_send_add).performClick();
        android.app.Dialog search = ShadowDialog.getLatestDialog();
        ((TextView) search.findViewById(R.id.dialog_send_message_username)).setText("kid2");
        // Typing the name starts a search, and its single result is tapped to add kid2 to the
        // recipient strip.
        ListView found = search.findViewById(R.id.dialog_sendmessage_search_listview);
        await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        com.tech.hope.lottery.mine.recording.RecordViews.tapRow(found, 0);
        assertEquals(1, send.targetContainer.getAdapter().getCount());
        send.findViewById(R.id.mine_message_send_submit).performClick();
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(send.isFinishing());
        ServerState.Message sent = state.messages.get(0);
        // Only the picked subordinate receives the letter; kid3, also under this agent, is left
        // out.
        assertEquals(java.util.Set.of(kid), sent.readBy.keySet());

        HadSentActivity box = open(center, R.id.message_center_hadsent_layout, HadSentActivity.class);
        ListView list = ((PullToRefreshListView) box.findViewById(R.id.mine_message_inbox_listview)).getRefreshableView();
        await(() -> rows(list).size() == 1);
        row(list, 0).findViewById(R.id.item_message_inbox_layout).performClick();
        HadSentDetailsActivity detail = Robolectric.buildActivity(HadSentDetailsActivity.class,
                shadowOf(box).getNextStartedActivity()).setup().get();
        // The sent-box detail shows the recipient in the same view where the inbox detail shows
        // the sender.
        await(() -> "kid2".equals(text(detail, R.id.message_inbox_details_sender)));
        assertEquals("周末加奖", text(detail, R.id.message_inbox_details_content));

        row(list, 0).findViewById(R.id.item_message_inbox_delete).performClick();
        await(() -> rows(list).isEmpty());
        // Deleting from the sent box only flags the sender's side; kid2's copy stays and is still
        // unread.
        assertTrue(sent.deletedBySender);
        assertFalse(sent.readBy.get(kid));
    }

    @Test
    public void chatWithTheMasterSendsAndShowsTheAnswersUntilMuted() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User user = rule.logIn("talker", "0");
        // One line of type "2" makes the chat row count one unread.
        talk(state, user, "2", "您好，有什么可以帮您？");

        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        await(() -> "1条未读".equals(text(center, R.id.message_center_chat_unread)));
        ChattingWithMasterActivity chat = open(center, R.id.message_center_chat_layout, ChattingWithMasterActivity.class);
        await(() -> chat.recyclerView.getAdapter() != null && chat.recyclerView.getAdapter().getItemCount() == 1);

        type(chat, R.id.chatting_with_master_input, "提现多久到账？");
        // The answer is put on the server before sending. After sending, the chat holds three
        // items: the first line, the user's line and this answer. The server's talks list holds
        // the two answers at 0 and 1 and the user's line at 2.
        talk(state, user, "2", "一般十分钟内到账");
        chat.sendButton.performClick();
        await(() -> chat.recyclerView.getAdapter().getItemCount() == 3);
        assertEquals("提现多久到账？", state.talks.get(2).content);
        // Chat items carry the send status in getPhone and the text in getNickname.
        assertEquals("succeed", chat.messages.get(1).getPhone());
        assertEquals("一般十分钟内到账", chat.messages.get(2).getNickname());

        // Once the user is muted, sending fails. The item is marked failed, a notice item follows,
        // isReady turns false and the server stores nothing, so the talks stay at 3.
        state.mutedTalkers.add(user);
        type(chat, R.id.chatting_with_master_input, "在吗");
        chat.sendButton.performClick();
        await(() -> "failed".equals(chat.messages.get(3).getPhone()));
        assertEquals("站长已关闭与您的对话", chat.messages.get(4).getNickname());
        assertFalse(chat.isReady);
        assertEquals(3, state.talks.size());
    }

    @Test
    public void writingFollowsTheUsersPlaceUnderItsSuperior() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User member = rule.logIn("member9", "0");
        // With no superior and no agent type, both the send row and the sent-box row are hidden.
        MessageCenterActivity alone = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        assertEquals(View.GONE, alone.findViewById(R.id.message_center_send_layout).getVisibility());
        assertEquals(View.GONE, alone.findViewById(R.id.message_center_hadsent_layout).getVisibility());

        // With a superior the member writes to it; the superior sees it as from a subordinate, with a reply.
        ServerState.User boss = state.addUser("boss9", "abc12345", "0");
        member.parent = boss;
        // has_parent is set in the preferences as well as on the server, and a new center is built
        // because the first one was built before the change.
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", android.content.Context.MODE_PRIVATE).edit()
                .putBoolean("has_parent", true).commit();
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        SendMessageActivity send = open(center, R.id.message_center_send_layout, SendMessageActivity.class);
        // A member writing to its superior gets no send-to-all option and picks no recipient, yet
        // the server delivers the letter to boss9.
        assertEquals(View.GONE, send.findViewById(R.id.mine_message_send_all).getVisibility());
        type(send, R.id.mine_message_send_title, "提现咨询");
        type(send, R.id.mine_message_send_content, "请问提现限额是多少");
        send.findViewById(R.id.mine_message_send_submit).performClick();
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(java.util.Set.of(boss), state.messages.get(0).readBy.keySet());

        // The superior leaves the team meanwhile: the server refuses the next one.
        member.parent = null;
        // The server link is cut while the preference still says has_parent. The screen therefore
        // still offers writing, and the server refuses with a dialog, leaving the letter count at
        // 1.
        SendMessageActivity again = open(center, R.id.message_center_send_layout, SendMessageActivity.class);
        type(again, R.id.mine_message_send_title, "再问");
        type(again, R.id.mine_message_send_content, "还在吗");
        again.findViewById(R.id.mine_message_send_submit).performClick();
        await(() -> "您没有上级，无法发送".equals(com.tech.hope.lottery.mine.agent.Screens.dialogMessage()));
        assertEquals(1, state.messages.size());
    }

    /** Makes the logged-in user an agent under parent, as the login answer tells the app (has_parent, user type 2). */
    private static ServerState.User agent(ServerState.User user, ServerState.User parent) {
        user.type = 2;
        user.parent = parent;
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", android.content.Context.MODE_PRIVATE).edit()
                .putBoolean("has_parent", parent != null).putInt("userType", 2).commit();
        return user;
    }

    /** Taps a row of the message center and opens the screen that it starts. */
    private static <T extends Activity> T open(MessageCenterActivity center, int row, Class<T> screen) {
        // Fails the test if the center started a screen other than the one named.
        center.findViewById(row).performClick();
        Intent intent = shadowOf(center).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static ServerState.Message letter(ServerState state, ServerState.User from, ServerState.User to, String title, int type) {
        // A new id comes from the state counter, and the single recipient is entered as unread;
        // from may be null, as for the notice and the third letter.
        ServerState.Message message = new ServerState.Message();
        message.id = state.lastMessageId.incrementAndGet();
        message.from = from;
        message.type = type;
        message.title = title;
        message.content = title + "的内容";
        message.readBy.put(to, false);
        state.messages.add(message);
        return message;
    }

    private static void talk(ServerState state, ServerState.User user, String type, String content) {
        ServerState.Talk line = new ServerState.Talk();
        line.user = user;
        line.type = type;
        line.content = content;
        state.talks.add(line);
    }
}
