/*
 * Checks the subordinates' order query screen: its lottery tab (NextOrderFragment) with search, a
 * time filter, a status filter and an order's detail, and its games tab (NextOrderCheckFragment).
 * setUp logs in agent1 with child01 and seeds three bets for child01: status 1 with amount 8 and
 * bonus 19.5, status 0 with amount 2, and status 2 with amount 2 placed ten days ago. It also adds
 * other01, who is outside the agent's tree. bet fills every field the screens show. fragment waits
 * for a tab's fragment to attach, and filter drives the two-level filter dialogs.
 */
package com.tech.hope.lottery.mine.agent;

import static com.tech.hope.lottery.mine.agent.Screens.follow;
import static com.tech.hope.lottery.mine.agent.Screens.logInAgentWithChild;
import static com.tech.hope.lottery.mine.agent.Screens.text;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowToast;

/** Subordinates' orders by tab, status and date, and an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class NextOrderTest {

    @Rule
    public ServerRule rule = new ServerRule();
    private ServerState state;

    @Before
    public void setUp() throws Exception {
        logInAgentWithChild(rule);
        state = rule.server.state;
        ServerState.User child = state.users.get("child01");
        bet(child, 1, "8", "19.5", 0);
        bet(child, 0, "2", "0", 0);
        bet(child, 2, "2", "0", 10);
        state.addUser("other01", "abc12345", "0");
    }

    @Test
    public void ordersByStatusAndTheirDetail() {
        // Index 1 is the status-0 bet; its odds appear on the detail screen as "9.8/<rebate>%".
        state.bets.get(1).odds = new BigDecimal("9.8");
        NextOrderQueryActivity query = Robolectric.buildActivity(NextOrderQueryActivity.class).setup().get();
        View lottery = fragment(query, NextOrderFragment.class).getView();
        ((TextView) lottery.findViewById(R.id.agent_next_order_searchview)).setText("child01");
        lottery.findViewById(R.id.agent_next_order_search).performClick();
        // The pull-to-refresh view wraps a plain ListView, whose adapter holds the rows.
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) lottery.findViewById(R.id.agent_next_order_listview)).getRefreshableView();
        // The bet of ten days ago lies outside the week shown first.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        filter(lottery, R.id.dialog_nextorder_filter_time, 2); // 最近一个月
        // Widening the period to a month brings in the ten-day-old bet, giving all 3.
        await(() -> list.getAdapter().getCount() == 3);
        filter(lottery, R.id.dialog_nextorder_filter_status, 2); // 待开奖
        // Choice 2 of the status list leaves only the status-0 bet, which the detail then shows as
        // "待开奖".
        await(() -> list.getAdapter().getCount() == 1);
        View waiting = list.getAdapter().getView(0, null, list);
        // The profit is bonus minus amount: 0 - 2 = -2.
        assertEquals("-2", ((TextView) waiting.findViewById(R.id.item_next_order_profit_loss)).getText().toString());

        list.performItemClick(waiting, 0, 0);
        NextOrderDetailsActivity detail = follow(query, NextOrderDetailsActivity.class);
        assertEquals("重庆时时彩(五星直选)", text(detail, R.id.agent_nextorder_details_title));
        assertEquals("待开奖", text(detail, R.id.agent_nextorder_details_iswin));
        assertEquals("child01", text(detail, R.id.agent_nextorder_details_username));
        assertEquals("2元", text(detail, R.id.agent_nextorder_details_money));
        assertEquals("9.8/" + state.users.get("child01").rebate + "%", text(detail, R.id.agent_nextorder_details_rebate));
        ImageView logo = detail.findViewById(R.id.agent_nextorder_details_logo);
        // The logo loads asynchronously, so the test waits for the drawable.
        await(() -> logo.getDrawable() != null);
    }

    @Test
    public void gamesTabAndOthersOrders() {
        NextOrderQueryActivity query = Robolectric.buildActivity(NextOrderQueryActivity.class).setup().get();
        ((RadioButton) query.findViewById(R.id.common_toolbar_two_right)).setChecked(true);
        View games = fragment(query, NextOrderCheckFragment.class).getView();
        games.findViewById(R.id.agent_next_order_search).performClick();
        // An empty search is refused on the screen before any request.
        assertEquals("请输入要搜索的用户名", ShadowToast.getTextOfLatestToast());
        ((TextView) games.findViewById(R.id.agent_next_order_searchview)).setText("child01");
        games.findViewById(R.id.agent_next_order_search).performClick();
        // child01 has bets only on the lottery tab, so the games search shows the no-data view.
        await(() -> games.findViewById(R.id.agent_check_commission_nodata).getVisibility() == View.VISIBLE);

        ((TextView) games.findViewById(R.id.agent_next_order_searchview)).setText("other01");
        games.findViewById(R.id.agent_next_order_search).performClick();
        // A user outside the tree is refused by the server with a toast.
        await(() -> "该用户不是您的下级".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the choice at index for the filter row, then applies the filter. */
    private static void filter(View fragment, int row, int index) {
        // Each step shows a new dialog, so getLatestDialog is read right after each click. The
        // choice must be confirmed before the outer filter's confirm, or the filter is applied
        // without it.
        fragment.findViewById(R.id.agent_next_order_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(row).performClick();
        Dialog choices = ShadowDialog.getLatestDialog();
        ((ListView) choices.findViewById(R.id.dialog_agent_nextchange_type_listview)).performItemClick(null, index, index);
        choices.findViewById(R.id.dialog_agent_nextchange_type_sure).performClick();
        filter.findViewById(R.id.dialog_nextorder_filter_sure).performClick();
    }

    /**
     * Only amount, bonus, status and age vary; the lottery, issue, play and content are fixed.
     * count 1 and multiple 2 are set independently of amount.
     */
    private void bet(ServerState.User user, int status, String amount, String bonus, int daysAgo) {
        ServerState.Bet bet = new ServerState.Bet();
        bet.user = user;
        bet.orderNo = state.newOrderNo();
        bet.lotteryCode = "cqssc";
        bet.lotteryName = "重庆时时彩";
        bet.issue = "20261216001";
        bet.playCode = "5x";
        bet.playName = "五星直选";
        bet.content = "1,2,3,4,5";
        bet.count = 1;
        bet.multiple = 2;
        bet.amount = new BigDecimal(amount);
        bet.bonus = new BigDecimal(bonus);
        bet.status = status;
        // Each day is 86400000 ms, so daysAgo 10 places the bet 864000000 ms before now.
        bet.time = System.currentTimeMillis() - daysAgo * 86400000L;
        state.bets.add(bet);
    }

    private static <T extends Fragment> T fragment(NextOrderQueryActivity query, Class<T> type) {
        // The tab's fragment attaches after setup, so this waits until one of the requested class
        // is present and then returns the first match.
        await(() -> query.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(query.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }
}
