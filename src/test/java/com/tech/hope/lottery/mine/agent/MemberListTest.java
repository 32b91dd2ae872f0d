/*
 * Checks the agent's member list, a member's detail, transfers to a member and the member search,
 * against users seeded into ServerState. setUp makes agent1 an agent with 100 and transaction
 * password 1234, then builds a tree: child01 (an agent, with 10) and child02 directly under it,
 * grand01 under child01, and other01 outside it. The detail, transfer and report screens are
 * opened from a member row's actions through Screens.follow. transferTo builds the transfer screen
 * directly with the user_id and username extras. Assertions check both screen text and server-side
 * balances and bills, so refusals are shown to leave money untouched.
 */
package com.tech.hope.lottery.mine.agent;

import static com.tech.hope.lottery.mine.agent.Screens.dialogMessage;
import static com.tech.hope.lottery.mine.agent.Screens.follow;
import static com.tech.hope.lottery.mine.agent.Screens.text;
import static com.tech.hope.lottery.mine.agent.Screens.type;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

import java.math.BigDecimal;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The member list, its search, a member's detail and a transfer to a member. */
@RunWith(RobolectricTestRunner.class)
public class MemberListTest {

    @Rule
    public ServerRule rule = new ServerRule();
    private ServerState.User agent;
    private ServerState.User child;

    @Before
    public void setUp() throws Exception {
        agent = rule.logIn("agent1", "100");
        agent.type = 2;
        // Must match the value typed into the password field for a transfer to pass; "4321" is
        // used to get the server's wrong-password answer.
        agent.payPassword = "1234";
        // The login answer's "pay" as it is once the agent has a transaction password.
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("pay", "1").commit();
        child = rule.server.state.addUser("child01", "abc12345", "10");
        child.parent = agent;
        // Gives child01 the agent type, which the list row shows as "代理".
        child.type = 2;
        rule.server.state.addUser("child02", "abc12345", "0").parent = agent;
        rule.server.state.addUser("grand01", "abc12345", "5").parent = child;
        rule.server.state.addUser("other01", "abc12345", "5");
    }

    @Test
    public void listSearchDetailAndTransfer() {
        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class).setup().get();
        // Two groups are expected: the direct subordinates child01 and child02. grand01 sits one
        // level lower and other01 is outside the tree.
        await(() -> list.adapter != null && list.adapter.getGroupCount() == 2);
        // Group 1 is child01 in the order the server answers; its balance "10" comes from addUser.
        View row = group(list, 1);
        assertEquals("child01", ((TextView) row.findViewById(R.id.item_agent_member_username)).getText().toString());
        assertEquals("代理", ((TextView) row.findViewById(R.id.item_agent_member_type)).getText().toString());
        assertEquals("10", ((TextView) row.findViewById(R.id.item_agent_member_balance)).getText().toString());

        // The child view of group 1 holds the action buttons. This one view is reused for the
        // detail, transfer and report clicks below, and each click starts an intent that follow
        // reads.
        View actions = list.adapter.getChildView(1, 0, true, null, new FrameLayout(list));
        actions.findViewById(R.id.agent_member_childview_details).performClick();
        NextDetailsActivity detail = follow(list, NextDetailsActivity.class);
        await(() -> "child01".equals(text(detail, R.id.agent_memberinfo_username)));
        assertEquals("10元", text(detail, R.id.agent_memberinfo_amount));
        // The relation shows the path from the agent down to the member, joined with ">".
        assertEquals("agent1>child01", text(detail, R.id.agent_memberinfo_relation));

        actions.findViewById(R.id.agent_member_childview_transfer).performClick();
        TransferActivity transfer = follow(list, TransferActivity.class);
        assertEquals("child01", text(transfer, R.id.agent_transfer_username));
        type(transfer, R.id.agent_transfer_amount, "30");
        type(transfer, R.id.agent_transfer_pwd, "1234");
        transfer.findViewById(R.id.agent_transfer_btn_post).performClick();
        // The transfer screen finishes on success, so isFinishing marks the end of the request.
        await(transfer::isFinishing);
        assertEquals("转账成功", ShadowToast.getTextOfLatestToast());
        // 100 - 30 = 70 for the agent and 10 + 30 = 40 for child01; the one transfer leaves two
        // bills.
        assertEquals(new BigDecimal("70"), agent.balance);
        assertEquals(new BigDecimal("40"), child.balance);
        assertEquals(2, rule.server.state.bills.size());

        actions.findViewById(R.id.agent_member_childview_report).performClick();
        ReportActivity report = follow(list, ReportActivity.class);
        assertEquals("child01", text(report, R.id.agent_report_personal_team_name));

        list.findViewById(R.id.agent_member_search).performClick();
        type(list, R.id.agent_member_searchview, "grand");
        // The search runs on the keyboard's search action rather than a button. The query "grand"
        // finds grand01 even though it is not a direct subordinate.
        list.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> list.members.size() == 1 && "grand01".equals(list.members.get(0).getUsername()));
    }

    @Test
    public void transferIsRefusedForAWrongPasswordOrAShortBalance() {
        // An empty amount field gives the first local refusal; the next steps add one field at a
        // time.
        TransferActivity transfer = transferTo(child, "");
        transfer.findViewById(R.id.agent_transfer_btn_post).performClick();
        assertEquals("请输入转账金额", ShadowToast.getTextOfLatestToast());

        type(transfer, R.id.agent_transfer_amount, "30");
        transfer.findViewById(R.id.agent_transfer_btn_post).performClick();
        assertEquals("请输入四位交易密码", ShadowToast.getTextOfLatestToast());

        type(transfer, R.id.agent_transfer_pwd, "4321");
        transfer.findViewById(R.id.agent_transfer_btn_post).performClick();
        await(() -> "交易密码错误".equals(dialogMessage()));

        // 300 is more than the agent's 100, so with the right password the server answers "余额不足".
        type(transfer, R.id.agent_transfer_amount, "300");
        type(transfer, R.id.agent_transfer_pwd, "");
        type(transfer, R.id.agent_transfer_pwd, "1234");
        transfer.findViewById(R.id.agent_transfer_btn_post).performClick();
        await(() -> "余额不足".equals(dialogMessage()));
        // The screen stays open after a refusal, and neither balance nor bills change.
        assertFalse(transfer.isFinishing());
        assertEquals(new BigDecimal("100"), agent.balance);
        assertEquals(0, rule.server.state.bills.size());
    }

    @Test
    public void onlyOwnSubordinatesAreShownOrPaid() {
        NextDetailsActivity detail = Robolectric.buildActivity(NextDetailsActivity.class,
                new android.content.Intent().putExtra("user_id", String.valueOf(rule.server.state.users.get("other01").id))).setup().get();
        await(() -> "该用户不是您的下级".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the detail fields stay empty.
        assertEquals("", text(detail, R.id.agent_memberinfo_username));

        TransferActivity transfer = transferTo(rule.server.state.users.get("other01"), "5");
        type(transfer, R.id.agent_transfer_pwd, "1234");
        transfer.findViewById(R.id.agent_transfer_btn_post).performClick();
        await(() -> "该用户不是您的下级".equals(dialogMessage()));
        assertEquals(new BigDecimal("100"), agent.balance);
    }

    /**
     * With an empty amount the field is left blank, which is what the first refusal test needs.
     */
    private TransferActivity transferTo(ServerState.User member, String amount) {
        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class, new android.content.Intent()
                .putExtra("user_id", String.valueOf(member.id)).putExtra("username", member.name)).setup().get();
        type(transfer, R.id.agent_transfer_amount, amount);
        return transfer;
    }

    private static View group(MemberListActivity list, int position) {
        return list.adapter.getGroupView(position, false, null, new FrameLayout(list));
    }
}
