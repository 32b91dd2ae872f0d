/*
 * Checks the team report screen and the account-change query for subordinates, against account
 * moves seeded in ServerState. setUp logs in agent1 with child01 and adds grand01 (20) under
 * child01. It records moves of +100 deposit, -30 bet and +50 payout for child01, and a -20 bet for
 * grand01, plus an outsider other01. Report figures are checked per period and for personal versus
 * team scope. The account-change list is checked for order, amounts, the balance after each move
 * and the type filter.
 */
package com.tech.hope.lottery.mine.agent;

import static com.tech.hope.lottery.mine.agent.Screens.dialogMessage;
import static com.tech.hope.lottery.mine.agent.Screens.logInAgentWithChild;
import static com.tech.hope.lottery.mine.agent.Screens.text;
import static com.tech.hope.lottery.mine.agent.Screens.type;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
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
import org.robolectric.shadows.ShadowDialog;

/** Team reports by period and the subordinates' account changes. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Rule
    public ServerRule rule = new ServerRule();
    private ServerState state;

    @Before
    public void setUp() throws Exception {
        ServerState.User agent = logInAgentWithChild(rule);
        state = rule.server.state;
        ServerState.User child = state.users.get("child01");
        ServerState.User grandchild = state.addUser("grand01", "abc12345", "20");
        grandchild.parent = child;
        // child01 starts at 0, so these three moves leave it at 100 - 30 + 50 = 120, the balance
        // shown on the newest change.
        state.move(child, "2", new BigDecimal("100"), "充值");
        state.move(child, "1", new BigDecimal("-30"), "投注");
        state.move(child, "3", new BigDecimal("50"), "派奖");
        state.move(grandchild, "1", new BigDecimal("-20"), "投注");
        state.addUser("other01", "abc12345", "0");
    }

    @Test
    public void personalAndTeamReportsForThePeriod() {
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                new Intent().putExtra("user_id", "2").putExtra("username", "child01")).setup().get();
        // Yesterday: nothing yet.
        await(() -> "0元".equals(text(report, R.id.agent_report_total_deposit1)));

        report.findViewById(R.id.agent_report_filter).performClick();
        ListView periods = ShadowDialog.getLatestDialog().findViewById(R.id.recording_dialog_listview);
        // Index 1 of the period list is this week, which covers the moves made today.
        periods.performItemClick(null, 1, 1); // 本周
        await(() -> "100元".equals(text(report, R.id.agent_report_total_deposit1)));
        assertEquals("30元", text(report, R.id.agent_report_lottery_betting));
        assertEquals("50元", text(report, R.id.agent_report_lottery_winning));
        // Profit is winnings minus bets: 50 - 30 = 20.
        assertEquals("20元", text(report, R.id.agent_report_profit_amount1));

        ((RadioButton) report.findViewById(R.id.agent_report_team)).setChecked(true);
        // Team scope adds grand01's bet of 20 to child01's 30, giving 50 bet. Profit becomes 50 -
        // 50 = 0.
        await(() -> "50元".equals(text(report, R.id.agent_report_lottery_betting)));
        assertEquals("0元", text(report, R.id.agent_report_profit_amount1));
    }

    @Test
    public void accountChangesOfASubordinateByType() {
        AccountChangeQueryActivity query = Robolectric.buildActivity(AccountChangeQueryActivity.class).setup().get();
        query.findViewById(R.id.agent_account_changed_search).performClick();
        // An empty search is refused on the screen before any request.
        assertEquals("请输入要搜索的用户名", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        type(query, R.id.agent_account_changed_searchview, "child01");
        query.findViewById(R.id.agent_account_changed_search).performClick();
        // Only child01's three moves are listed, newest first.
        await(() -> query.adapter != null && query.adapter.getCount() == 3);
        View newest = query.adapter.getView(0, null, new FrameLayout(query));
        assertEquals("派奖", ((TextView) newest.findViewById(R.id.item_account_change_type)).getText().toString());
        assertEquals("50", ((TextView) newest.findViewById(R.id.item_account_change_amount)).getText().toString());
        // The balance column shows the balance after the move, with two decimals: 0 + 100 - 30 +
        // 50 = 120.00.
        assertEquals("120.00", ((TextView) newest.findViewById(R.id.item_account_change_balance)).getText().toString());

        query.findViewById(R.id.agent_account_changed_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.dialog_agent_nextchange_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        ((ListView) types.findViewById(R.id.dialog_agent_nextchange_type_listview)).performItemClick(null, 1, 1); // 购彩
        types.findViewById(R.id.dialog_agent_nextchange_type_sure).performClick();
        filter.findViewById(R.id.dialog_agent_nextchange_filter_sure).performClick();
        await(() -> query.adapter.getCount() == 1);
        View bet = query.adapter.getView(0, null, new FrameLayout(query));
        assertEquals("-30", ((TextView) bet.findViewById(R.id.item_account_change_amount)).getText().toString());

        type(query, R.id.agent_account_changed_searchview, "other01");
        query.findViewById(R.id.agent_account_changed_search).performClick();
        await(() -> "该用户不是您的下级".equals(dialogMessage()));
        // After the server refuses an outsider, the list is emptied instead of keeping child01's
        // rows.
        assertEquals(0, query.adapter.getCount());
    }
}
