/*
 * Seeds bills in the in-process server and checks the account-details list. It covers the default
 * range and group tabs, the total line, the range filter dialog, one bill's detail screen, and
 * paging of fifty bills with pull-up loading. Each change of tab or filter reloads the list, so
 * every check after one waits on the row count first.
 */
package com.tech.hope.lottery.mine.recording;

import static com.tech.hope.lottery.mine.agent.Screens.text;
import static com.tech.hope.lottery.mine.recording.RecordViews.list;
import static com.tech.hope.lottery.mine.recording.RecordViews.pullUp;
import static com.tech.hope.lottery.mine.recording.RecordViews.rows;
import static com.tech.hope.lottery.mine.recording.RecordViews.tap;
import static com.tech.hope.lottery.mine.recording.RecordViews.tapRow;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.tech.jingcai.lottery.R;

import java.math.BigDecimal;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Account details: the user's bills by group and date range, and one bill's detail. */
@RunWith(RobolectricTestRunner.class)
public class AccountRecordingTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void billsShowByGroupAndDateRange() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User user = rule.logIn("saver", "100");
        state.move(user, "2", new BigDecimal("50"), "在线充值");
        state.move(user, "1", new BigDecimal("-12.5"), "投注 重庆时时彩");
        // Backdating this +20 recharge by 40 days keeps it out of the default range until the
        // wider filter is picked.
        state.move(user, "2", new BigDecimal("20"), "银行转账").time -= 40 * 24 * 3600 * 1000L;

        AccountRecordingActivity records = Robolectric.buildActivity(AccountRecordingActivity.class).setup().get();
        ListView list = list(records);
        await(() -> rows(list).size() == 2);
        // Rows come newest first, so the bet is row 0. Its balance of 137.5 is 100 + 50 - 12.5,
        // the running balance right after that bill.
        assertTrue(rows(list).get(0), rows(list).get(0).matches("\\d\\d-\\d\\d \\| [\\d:]+ \\| -12.5 \\| 类型: 投注 \\| 余额:137.5"));

        tap(records.tabFlowLine, "充值");
        await(() -> rows(list).size() == 1);
        assertEquals("总计: 50", records.tipsView.getText().toString());

        records.filterView.performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recording_dialog_listview), 3);
        await(() -> rows(list).size() == 2);
        // The wider range adds the backdated bill: 50 + 20 = 70.
        assertEquals("总计: 70", records.tipsView.getText().toString());

        // Index 1 opens the +50 online recharge, as the detail asserts. That was the first bill
        // created, which is why its order number is taken from bills.get(0).
        tapRow(list, 1);
        AccountDetailsActivity detail = Robolectric.buildActivity(AccountDetailsActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        assertEquals("+50元", text(detail, R.id.recording_account_details_account));
        assertEquals("充值", text(detail, R.id.recording_account_details_type));
        assertEquals("在线充值", text(detail, R.id.recording_account_details_note));
        assertEquals(state.bills.get(0).orderNo, text(detail, R.id.recording_account_details_order));
    }

    @Test
    public void billsComeFiftyAPageAndPullingUpAddsTheNext() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User user = rule.logIn("busy", "0");
        for (int i = 1; i <= 51; i++) {
            state.move(user, "2", BigDecimal.valueOf(i), "充值" + i);
        }
        AccountRecordingActivity records = Robolectric.buildActivity(AccountRecordingActivity.class).setup().get();
        ListView list = list(records);
        // The adapter can still be null before the first load, hence the null check inside the
        // wait.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 50);
        // Newest first, so the first page holds +51 down to +2.
        assertTrue(rows(list).get(0), rows(list).get(0).contains(" | +51 | "));

        pullUp(records);
        await(() -> list.getAdapter().getCount() == 51);
        assertTrue(rows(list).get(50), rows(list).get(50).contains(" | +1 | "));
        pullUp(records);
        // A pull with no further page adds nothing and repeats no row, so the count is checked at
        // once and must stay 51.
        assertEquals(51, list.getAdapter().getCount());
    }
}
