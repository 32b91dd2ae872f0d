/*
 * Checks the betting-records screen end to end against an in-process server. It covers lottery
 * bets by status tab, an order's bets, one bet's detail, and the cancel with its refund. It also
 * covers a cancel refused because the order was drawn in between, and the game-record tab with its
 * detail screen and bounded retry of a failing logo request. Screens opened from a list are built
 * from the intent the previous activity started, and a result is handed back by hand where the
 * list needs it to refresh.
 */
package com.tech.hope.lottery.mine.recording;

import static com.tech.hope.lottery.mine.agent.Screens.dialogMessage;
import static com.tech.hope.lottery.mine.agent.Screens.text;
import static com.tech.hope.lottery.mine.recording.RecordViews.bet;
import static com.tech.hope.lottery.mine.recording.RecordViews.list;
import static com.tech.hope.lottery.mine.recording.RecordViews.rows;
import static com.tech.hope.lottery.mine.recording.RecordViews.tap;
import static com.tech.hope.lottery.mine.recording.RecordViews.tapRow;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.jingcai.lottery.R;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicInteger;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Betting records: the list and its status tabs, an order's detail, a bet's detail and the cancel. */
@RunWith(RobolectricTestRunner.class)
public class BettingRecordingTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void recordsListTheBetsAndCancelAPendingOrder() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User user = rule.logIn("bettor", "100");
        bet(state, user, "A100", "10", 0);
        // bet moves no money, as the second test's unchanged balance shows, so this bill takes the
        // 10 from the balance; the refund later brings it back to 100.
        state.move(user, "1", new BigDecimal("-10"), "投注");
        bet(state, user, "A101", "4", 1).bonus = new BigDecimal("7.92");
        // This is another user's bet, which must not show: two rows are expected, for this user's
        // two bets only.
        bet(state, state.addUser("other", "abc12345", "0"), "B200", "5", 0);

        BettingRecordingActivity records = Robolectric.buildActivity(BettingRecordingActivity.class).setup().get();
        ListView list = list(records);
        await(() -> rows(list).size() == 2);
        // Newest first: A101 with its 7.92 bonus is row 0, and the pending A100 is row 1.
        assertTrue(rows(list).get(0), rows(list).get(0).contains("中7.92元"));
        assertTrue(rows(list).get(1), rows(list).get(1).contains("待开奖"));

        tap(records.findViewById(R.id.recording_account_scrollview), "中奖");
        await(() -> rows(list).size() == 1);
        tap(records.findViewById(R.id.recording_account_scrollview), "待开奖");
        await(() -> rows(list).size() == 1 && rows(list).get(0).contains("投注10元"));

        tapRow(list, 0);
        Intent open = shadowOf(records).getNextStartedActivityForResult().intent;
        // The order number travels in the betting_order_num extra, which the second test also sets
        // when it opens an order directly.
        assertEquals("A100", open.getStringExtra("betting_order_num"));
        BettingOrderDetailsActivity order = Robolectric.buildActivity(BettingOrderDetailsActivity.class, open).setup().get();
        ListView bets = order.findViewById(R.id.recording_betting_orderlist);
        await(() -> rows(bets).size() == 1);
        assertTrue(rows(bets).get(0), rows(bets).get(0).contains("大小单双"));

        tapRow(bets, 0);
        BettingDetailsActivity detail = Robolectric.buildActivity(BettingDetailsActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        assertEquals("A100", text(detail, R.id.recording_betting_details_order));
        assertEquals("第20261216-042期", text(detail, R.id.recording_betting_details_periods));
        assertEquals("待开奖", text(detail, R.id.recording_betting_details_iswin));

        order.findViewById(R.id.recording_betting_cancel).performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "确认");
        await(() -> "撤销订单成功！".equals(dialogMessage()));
        assertEquals(3, state.bets.get(0).status);
        // The cancel leaves status 3, and the balance is back from 90 to 100 with the 10 refunded.
        assertEquals(0, new BigDecimal("100").compareTo(user.balance));

        // Back on the records of pending orders, the revoked one is gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_sure).performClick();
        // The two activities were built apart, so the order's result code and intent are handed to
        // records by hand. Records then reloads the pending tab without A100.
        order.onBackPressed();
        shadowOf(records).receiveResult(open, shadowOf(order).getResultCode(), shadowOf(order).getResultIntent());
        await(() -> rows(list).isEmpty());
    }

    @Test
    public void cancelOfAnOrderDrawnMeanwhileShowsTheRefusal() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User user = rule.logIn("late", "100");
        ServerState.Bet bet = bet(state, user, "C300", "10", 0);
        // Opens the order screen directly, without going through the list.
        Intent open = new Intent().putExtra("betting_order_num", "C300").putExtra("flag", 33);
        BettingOrderDetailsActivity order = Robolectric.buildActivity(BettingOrderDetailsActivity.class, open).setup().get();
        await(() -> order.cancelButton.getVisibility() == android.view.View.VISIBLE);

        // The draw happens on the server after the screen loaded with its cancel button shown, so
        // the cancel request meets an order already drawn.
        bet.status = 2;
        order.cancelButton.performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "确认");
        await(() -> "该订单已开奖或已撤销，不能撤单".equals(dialogMessage()));
        assertEquals(2, bet.status);
        // The refusal leaves status 2 and makes no refund.
        assertEquals(0, new BigDecimal("100").compareTo(user.balance));
    }

    @Test
    public void gameTabsShowTheWagersOfTheirCategoryWithDetail() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User user = rule.logIn("gamer", "0");
        game(state, user, "5", "斗地主", "20", "35.5");
        game(state, user, "1", "水果机", "10", "0");

        BettingRecordingActivity records = Robolectric.buildActivity(BettingRecordingActivity.class).setup().get();
        // This user has no lottery bets, so the empty view shows on the first tab.
        await(() -> rows(list(records)).isEmpty() && records.findViewById(R.id.recording_account_no).getVisibility() == android.view.View.VISIBLE);
        ((android.support.design.widget.TabLayout) records.findViewById(R.id.tl_type)).getTabAt(1).select();
        // The game list view is only found after the tab change, so the test waits for it to
        // exist.
        await(() -> records.findViewById(R.id.mine_recording_game_listview) != null);
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.mine_recording_game_listview)).getRefreshableView();
        await(() -> rows(list).size() == 1);
        // Only one of the two records shows on this tab; 15.5 is its win of 35.5 minus its bet of
        // 20.
        assertTrue(rows(list).get(0), rows(list).get(0).contains("15.5") && rows(list).get(0).contains("未返水"));

        // The company logo can't be had: it is asked for once more, then left.
        AtomicInteger logoTries = new AtomicInteger();
        // Every logo request now fails, and the counter records how many are made.
        rule.server.handle("record/logo", exchange -> {
            logoTries.incrementAndGet();
            throw new IllegalStateException("no logo");
        });
        tapRow(list, 0);
        GameDetailsActivity detail = Robolectric.buildActivity(GameDetailsActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        assertEquals("斗地主", text(detail, R.id.recording_game_details_game));
        assertEquals("20元", text(detail, R.id.recording_game_details_total));
        assertEquals("35.5元", text(detail, R.id.recording_game_details_return));
        assertEquals(state.gameRecords.get(0).orderNo, text(detail, R.id.recording_game_details_order));
        // After the second try, about 300 ms of main-looper idling gives any further retry time to
        // happen, and the count must still be exactly 2.
        await(() -> logoTries.get() >= 2);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, logoTries.get());
    }

    /**
     * Adds a game record for the user straight to the server state, with a fresh order number and
     * a fixed company id and name. The bet and win strings are parsed as BigDecimal, so they must
     * be numeric.
     */
    private static void game(ServerState state, ServerState.User user, String group, String name, String bet, String win) {
        ServerState.GameRecord record = new ServerState.GameRecord();
        record.user = user;
        record.orderNo = state.newOrderNo();
        record.companyId = "11";
        record.companyName = "开元棋牌";
        record.gameName = name;
        record.group = group;
        record.bet = new BigDecimal(bet);
        record.win = new BigDecimal(win);
        state.gameRecords.add(record);
    }
}
