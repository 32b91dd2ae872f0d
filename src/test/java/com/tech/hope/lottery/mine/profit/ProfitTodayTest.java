/*
 * Checks the profit-today screen against bills seeded in the in-process server. It covers today's
 * totals, the per-category details screen opened from it, and the totals after a past day is
 * picked in the date dialog. Bills are seeded through ServerState.move before the activity is
 * built, so its first load already sees them. The screen fills in after a server round trip, so
 * the first check of each load waits with await before the plain asserts that follow.
 */
package com.tech.hope.lottery.mine.profit;

import static com.tech.hope.lottery.mine.agent.Screens.text;
import static com.tech.hope.lottery.mine.recording.RecordViews.rows;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.tech.jingcai.lottery.R;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Set;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Profit today from the user's bills of a day, another day picked, and the details by category. */
@RunWith(RobolectricTestRunner.class)
public class ProfitTodayTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void profitOfTheDayAndItsDetails() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User user = rule.logIn("winner", "100");
        // Five bills fall on today, and the profit counts only bet, win and rebate: -10 + 19.6 +
        // 0.3 = +9.9. The recharge and the withdrawal show apart.
        state.move(user, "2", new BigDecimal("100"), "充值");
        state.move(user, "1", new BigDecimal("-10"), "投注");
        state.move(user, "3", new BigDecimal("19.6"), "派奖");
        state.move(user, "8", new BigDecimal("0.3"), "返点");
        state.move(user, "4", new BigDecimal("-50"), "提款");
        // Moving this bill's time back by one day in milliseconds puts the -5 bet on yesterday, so
        // it stays out of today's figures and is the only bill of the day picked below.
        state.move(user, "1", new BigDecimal("-5"), "投注").time -= 24 * 3600 * 1000L;

        ProfitTodayActivity profit = Robolectric.buildActivity(ProfitTodayActivity.class).setup().get();
        await(() -> "+9.9".equals(text(profit, R.id.mine_profit_amount_today)));
        assertEquals("+100", text(profit, R.id.mine_profit_recharge_today));
        // The withdrawal bill of -50 is shown as a positive +50.
        assertEquals("+50", text(profit, R.id.mine_profit_withdraw_today));
        assertEquals("-10", text(profit, R.id.mine_profit_betting_amount));
        assertEquals("+19.6", text(profit, R.id.mine_profit_winning_amount));
        assertEquals("+9.9", text(profit, R.id.mine_profit_all_amount));

        profit.findViewById(R.id.mine_profit_research_details).performClick();
        ProfitDetailsActivity details = Robolectric.buildActivity(ProfitDetailsActivity.class,
                shadowOf(profit).getNextStartedActivity()).setup().get();
        List<String> rows = rows((ListView) details.findViewById(R.id.mine_profit_details_listview));
        assertEquals(1, rows.size());
        // The columns, split on " | ", are compared as a set, so their order doesn't matter; the
        // bet of 10 appears here without its sign.
        assertEquals(Set.of("彩票", "10", "19.6", "0.3", "+9.9"), Set.of(rows.get(0).split(" \\| ")));

        String yesterday = LocalDate.now().minusDays(1).toString();
        profit.findViewById(R.id.mine_profit_choose_date).performClick();
        profit.datePicker.setSelectedDate(yesterday);
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_data_picker_sure).performClick();
        await(() -> "-5".equals(text(profit, R.id.mine_profit_betting_amount)));
        assertEquals(yesterday, text(profit, R.id.mine_profit_choose_date));
        assertEquals("-5", text(profit, R.id.mine_profit_all_amount));
        // Today's profit header doesn't follow the picked date and still shows +9.9.
        assertEquals("+9.9", text(profit, R.id.mine_profit_amount_today));
    }
}
