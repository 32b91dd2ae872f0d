/*
 * Checks the commission and quota screens for an agent set up by Screens.logInAgentWithChild.
 * setUp gives rebates of 8, 5 and 3 down a chain of agent, child and grandchild. It also places
 * four bets on the shared server state, which the commission screens sum by day and by bet. The
 * quota test gives the agent a quota and reads the used and remaining counts from the list. It
 * then turns the agent into a member and expects a refusal.
 */
package com.tech.hope.lottery.mine.agent;

import static com.tech.hope.lottery.mine.agent.Screens.dialogMessage;
import static com.tech.hope.lottery.mine.agent.Screens.follow;
import static com.tech.hope.lottery.mine.agent.Screens.text;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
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

/** Commission on the team's bets by day and its detail; the rebate quotas. */
@RunWith(RobolectricTestRunner.class)
public class CommissionTest {

    @Rule
    public ServerRule rule = new ServerRule();
    private ServerState state;
    private ServerState.User agent;

    @Before
    public void setUp() throws Exception {
        agent = Screens.logInAgentWithChild(rule);
        state = rule.server.state;
        agent.rebate = "8";
        // child01 is the child that logInAgentWithChild created. A grandchild is added under it so
        // that bets two levels down also count.
        ServerState.User child = state.users.get("child01");
        child.rebate = "5";
        ServerState.User grandchild = state.addUser("grand01", "abc12345", "0");
        grandchild.parent = child;
        grandchild.rebate = "3";
        // Today the child bets 100 (status 2) and the grandchild bets 200 (status 1) and 50
        // (status 0, waiting). Sixty days ago the child bet 100 (status 2).
        bet(child, "100", 2, 0);
        bet(grandchild, "200", 1, 0);
        bet(grandchild, "50", 0, 0);
        bet(child, "100", 2, 60);
    }

    @Test
    public void commissionByDayAndItsDetail() {
        CheckCommissionActivity commission = Robolectric.buildActivity(CheckCommissionActivity.class).setup().get();
        // The default range holds one day with commission: today.
        await(() -> commission.adapter != null && commission.commissions.size() == 1);
        // 3% of the child's 100 and, through the child, 3% of the grandchild's 200; the waiting bet earns nothing yet.
        assertEquals("9元", commission.totalView.getText().toString());
        View row = commission.adapter.getView(0, null, new FrameLayout(commission));
        assertEquals("9", ((TextView) row.findViewById(R.id.item_check_commission_amount)).getText().toString());

        commission.findViewById(R.id.agent_check_commission_time_layout).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.recording_dialog_listview)).performItemClick(null, 3, 3); // 最近三月
        // Position 3 of the time dialog widens the range. The 60-day-old bet now counts, giving
        // two days.
        await(() -> commission.commissions.size() == 2);
        // 12 is today's 9 plus 3 on the older bet of 100.
        assertEquals("12元", commission.totalView.getText().toString());

        ListView list = commission.listView.getRefreshableView();
        list.performItemClick(null, 0, 0);
        CheckCommissionDetailActivity detail = follow(commission, CheckCommissionDetailActivity.class);
        // The first row's day has two earning bets, and its first entry below is 3.
        await(() -> detail.details != null && detail.details.size() == 2);
        ListView details = detail.findViewById(R.id.agent_commission_detail_listview);
        View first = details.getAdapter().getView(0, null, details);
        assertEquals("3", ((TextView) first.findViewById(R.id.item_check_commission_detail_amount)).getText().toString());
    }

    @Test
    public void quotasShowWhatIsLeftAndOnlyForAnAgent() {
        // Gives this agent a quota of 10 at rebate 5. Map.of returns an immutable map.
        state.rebateQuotas.put(agent, java.util.Map.of("5", 10));
        AgentSystemActivity center = Robolectric.buildActivity(AgentSystemActivity.class).setup().get();
        assertEquals("查看配额", text(center, R.id.agent_system_check_quota));
        center.findViewById(R.id.agent_system_check_quota).performClick();
        CheckQuotaActivity quota = follow(center, CheckQuotaActivity.class);
        ListView list = quota.findViewById(R.id.agent_check_quota_listview);
        await(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("5%", ((TextView) row.findViewById(R.id.item_agent_checkquota_rebate)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.item_agent_checkquota_used)).getText().toString());
        // The remaining 9 is the 10 given less the 1 shown as used.
        assertEquals("9", ((TextView) row.findViewById(R.id.item_agent_checkquota_overage)).getText().toString());

        // Once the server's user is no longer an agent, a freshly built quota screen gets the
        // refusal dialog.
        agent.type = 1;
        Robolectric.buildActivity(CheckQuotaActivity.class).setup();
        await(() -> "您不是代理，无权进行此操作".equals(dialogMessage()));
    }

    private void bet(ServerState.User user, String amount, int status, int daysAgo) {
        ServerState.Bet bet = new ServerState.Bet();
        bet.user = user;
        // Each bet takes a new order number from the shared state.
        bet.orderNo = state.newOrderNo();
        bet.amount = new BigDecimal(amount);
        bet.status = status;
        // 86400000L is one day in milliseconds. The long literal keeps the product from
        // overflowing int: 60 days is 5,184,000,000 ms, above Integer.MAX_VALUE.
        bet.time = System.currentTimeMillis() - daysAgo * 86400000L;
        state.bets.add(bet);
    }
}
