/*
 * Tests the classic betting flow from the lottery hall to the server under Robolectric, against
 * ServerRule's local server. Its static helpers open a lottery by tapping its hall cell, find a
 * row's number grid, pick cells and follow started activities; OfficialPlayTest reuses them. Tests
 * pick numbers, set amounts in the confirm dialog, change the list on BettingActivity and pay.
 * They then check the server's bets, their contents, issues and order numbers, and the user's
 * balance. Other tests cover refusals on the screen and by the server, switching lottery, the
 * rules page, and settling seeded bets on a drawn issue.
 */
package com.tech.hope.lottery.buylottery.betting;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.lottery.timer.LotteryTimerManager;

import com.tech.hope.bean.BuylotteryInfo;
import com.tech.hope.lottery.MainActivity;
import com.tech.hope.lottery.buylottery.LotteryHallTest;
import com.tech.jingcai.lottery.R;

import java.math.BigDecimal;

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

/** A bet from the hall: pick numbers, confirm, review, submit; the server takes the amount. */
@RunWith(RobolectricTestRunner.class)
public class PlaceBetTest {

    /**
     * A fresh rule for each test gives logIn, the server and its state, which the assertions read
     * directly.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /** Opens the betting screen of the hall's first lottery (重庆时时彩) with a tap on it. */
    public static BuyLotteryActivity openFirstLottery() throws InterruptedException {
        return openLottery(0);
    }

    /** Opens the betting screen of the hall's lottery at this position (lottery id position + 1) with a tap on it. */
    public static BuyLotteryActivity openLottery(int position) throws InterruptedException {
        // awayFromDraw gets the same position before the hall opens. The waits then cover the grid
        // fragment appearing and at least position + 1 cells being drawn, before the click.
        LotteryHallTest.awayFromDraw(position);
        MainActivity main = LotteryHallTest.openHall();
        await(() -> main.findViewById(R.id.fragment_buylottery_gridview) != null);
        GridView grid = main.findViewById(R.id.fragment_buylottery_gridview);
        await(() -> grid.getAdapter() != null && grid.getChildCount() > position);
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The hall passes ids as strings counting from 1: position 0 gives "1" and position 2
        // gives "3".
        assertEquals(String.valueOf(position + 1), intent.getStringExtra("lottery_id"));
        // The activity is built from the captured intent, since Robolectric records a start but
        // does not run the new screen.
        return Robolectric.buildActivity(BuyLotteryActivity.class, intent).setup().get();
    }

    /** The number grid of one row of the classic play. */
    public static GridView row(BuyLotteryActivity buy, int index) {
        LinearLayout digits = buy.findViewById(R.id.buylottery_digital_view);
        // Waits for the digital view's first child, cast to the ListView of classic rows, to have
        // drawn more than index rows; the row's grid is then taken from that child.
        await(() -> digits.getChildCount() > 0 && ((ListView) digits.getChildAt(0)).getChildCount() > index);
        return ((ViewGroup) ((ListView) digits.getChildAt(0)).getChildAt(index)).findViewById(R.id.item_buylottery_ssc_classic_gridview);
    }

    /**
     * Waits until from has started an activity, then takes that intent, checks its target class,
     * and builds that activity. getNextStartedActivity removes the intent from the queue, so a
     * later call waits for the next start.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void pickedNumbersAreBetAndTheServerTakesTheAmount() throws Exception {
        ServerState.User user = rule.logIn("player", "100");
        BuyLotteryActivity buy = openFirstLottery();
        // The balance appears with the 元 suffix once the server's answer arrives.
        await(() -> "100元".equals(((TextView) buy.findViewById(R.id.buylottery_top_balance)).getText().toString()));

        // Nothing picked: refused on the screen.
        buy.findViewById(R.id.buylottery_bottom_sure).performClick();
        // With nothing picked, sure only shows this toast.
        assertEquals("选码不规范,请查看玩法规则", ShadowToast.getTextOfLatestToast());

        // 万位 3 and 万位 7: two bets of 2 yuan.
        GridView first = row(buy, 0);
        first.performItemClick(first.getChildAt(3), 3, 3);
        // Waits for all ten cells to be drawn before the second click, so getChildAt(7) refers to
        // a drawn cell.
        await(() -> first.getChildCount() == 10);
        first.performItemClick(first.getChildAt(7), 7, 7);
        LinearLayout total = buy.findViewById(R.id.buylottery_bottom_total_layout);
        // Two numbers in one row are two bets at 2 yuan: count 2, amount 4.
        assertEquals("2", ((TextView) ((ViewGroup) total.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("4", ((TextView) ((ViewGroup) total.getChildAt(1)).getChildAt(0)).getText().toString());

        // The confirm dialog: the quick amount 10 makes each bet 10 yuan.
        buy.findViewById(R.id.buylottery_bottom_sure).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The quick amount 10 sets each bet to 10, so 2 × 10 = 20. The regex drops a trailing ".0"
        // or ".00", so "20.00" compares as "20".
        confirm.findViewById(R.id.dialog_lhc_betting_amount10).performClick();
        assertEquals("20", ((TextView) confirm.findViewById(R.id.dialog_lhc_total_amount)).getText().toString().replaceAll("\\.0+$", ""));
        confirm.findViewById(R.id.dialog_lhc_betting_sure).performClick();

        BettingActivity review = next(buy, BettingActivity.class);
        RecyclerView list = review.findViewById(R.id.buylottery_betting_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("20", ((TextView) review.findViewById(R.id.buylottery_betting_totalmoney)).getText().toString());
        // The issue shown is kept to match against the server's bet and the success screen.
        String issue = ((TextView) review.findViewById(R.id.buylottery_betting_period)).getText().toString();
        // A machine pick of the amount chosen below the list joins them.
        review.findViewById(R.id.buylottery_betting_amount2).performClick();
        review.findViewById(R.id.buylottery_betting_random1).performClick();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("22", ((TextView) review.findViewById(R.id.buylottery_betting_totalmoney)).getText().toString());
        review.findViewById(R.id.buylottery_betting_payment).performClick();

        await(() -> rule.server.state.bets.size() == 3);
        // Three bets costing 22 leave 100 - 22 = 78.
        assertEquals(0, user.balance.compareTo(new BigDecimal("78")));
        ServerState.Bet bet = rule.server.state.bets.get(0);
        // A classic bet's content is the position name, an underscore and the number. Both picked
        // bets share one order number and carry the shown issue.
        assertEquals("万位_3", bet.content);
        assertEquals("万位_7", rule.server.state.bets.get(1).content);
        assertEquals(bet.orderNo, rule.server.state.bets.get(1).orderNo);
        assertEquals(issue, bet.issue);
        assertEquals(0, bet.amount.compareTo(BigDecimal.TEN));
        // After payment BettingActivity starts the success screen, which shows the lottery name
        // and a period text containing the issue.
        BuyBettingSuccessActivity success = next(review, BuyBettingSuccessActivity.class);
        assertEquals("重庆时时彩", ((TextView) success.findViewById(R.id.buy_betting_success_name)).getText().toString());
        assertTrue(((TextView) success.findViewById(R.id.buy_betting_success_period)).getText().toString().contains(issue));
    }

    @Test
    public void aBetWhosePriceIsClearedIsNotPlaced() throws Exception {
        rule.logIn("player", "100");
        BuyLotteryActivity buy = openFirstLottery();
        GridView first = row(buy, 0);
        first.performItemClick(first.getChildAt(3), 3, 3);
        await(() -> first.getChildCount() == 10);
        first.performItemClick(first.getChildAt(7), 7, 7);
        buy.findViewById(R.id.buylottery_bottom_sure).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ListView rows = confirm.findViewById(R.id.dialog_lhc_betting_listview);
        ((EditText) rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_dialog_setting_simple_money)).setText("");
        ((EditText) rows.getAdapter().getView(1, null, rows).findViewById(R.id.item_dialog_setting_simple_money)).setText("5");
        confirm.findViewById(R.id.dialog_lhc_betting_sure).performClick();
        assertEquals("请输入大于0的金额", ShadowToast.getTextOfLatestToast());
        // Nothing was started and the dialog still shows, so one empty amount stops the whole
        // confirm.
        assertNull(shadowOf(buy).getNextStartedActivity());
        // The dialog stays open with the amounts, so the empty one can be filled in.
        assertTrue(confirm.isShowing());
    }

    /** Picks 万位 3 and 7, takes the quick amount 10 in the confirm dialog and opens the review screen. */
    public static BettingActivity reviewTwoBetsOfTen(BuyLotteryActivity buy) {
        return reviewBetsOfTen(buy, 3, 7);
    }

    /** Picks these cells of the first row (万位, or 和值 from 3), takes the quick amount 10 in the confirm dialog and opens the review screen. */
    public static BettingActivity reviewBetsOfTen(BuyLotteryActivity buy, int... numbers) {
        // Before each click this waits until every adapter item has a drawn cell. The numbers are
        // cell positions, not values: on a sums grid starting at 3, positions 7 and 8 are sums 10
        // and 11.
        GridView first = row(buy, 0);
        for (int number : numbers) {
            await(() -> first.getChildCount() == first.getAdapter().getCount());
            first.performItemClick(first.getChildAt(number), number, number);
        }
        buy.findViewById(R.id.buylottery_bottom_sure).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_lhc_betting_amount10).performClick();
        confirm.findViewById(R.id.dialog_lhc_betting_sure).performClick();
        return next(buy, BettingActivity.class);
    }

    @Test
    public void aSumOnJiangsuK3IsBetFromTheHall() throws Exception {
        ServerState.User user = rule.logIn("player", "100");
        // The sums 3 to 18, a cell each: 和值 10 and 11 are two bets.
        BettingActivity review = reviewBetsOfTen(openLottery(2), 7, 8);
        assertEquals(2, ((RecyclerView) review.findViewById(R.id.buylottery_betting_recyclerview)).getAdapter().getItemCount());
        assertEquals("20", ((TextView) review.findViewById(R.id.buylottery_betting_totalmoney)).getText().toString());
        review.findViewById(R.id.buylottery_betting_payment).performClick();
        await(() -> rule.server.state.bets.size() == 2);
        assertEquals("江苏快3", rule.server.state.bets.get(0).lotteryName);
        assertEquals("和值_10", rule.server.state.bets.get(0).content);
        assertEquals("和值_11", rule.server.state.bets.get(1).content);
        // Two bets of 10 cost 20: 100 - 20 = 80.
        assertEquals(0, user.balance.compareTo(new BigDecimal("80")));
    }

    @Test
    public void reviewRefusesAShortBalanceAndAnEmptyListAndDeletesBySwipe() throws Exception {
        // A balance of 15 is short for two bets of 10, so the server refuses with the toast below,
        // records no bet, and leaves the balance at 15.
        ServerState.User user = rule.logIn("player", "15");
        BettingActivity review = reviewTwoBetsOfTen(openFirstLottery());
        RecyclerView list = review.findViewById(R.id.buylottery_betting_recyclerview);

        review.findViewById(R.id.buylottery_betting_payment).performClick();
        await(() -> "余额不足,请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rule.server.state.bets.isEmpty());
        assertEquals(0, user.balance.compareTo(new BigDecimal("15")));

        // A tap opens the row's menu; its delete item removes the bet.
        await(() -> list.getChildCount() == 2);
        // In a row, child 2 opens the row's menu, and child 1's first child is the menu's delete
        // item. Deleting row 0 (万位_3) leaves only 万位_7 at 10.
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        row.getChildAt(2).performClick();
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("10", ((TextView) review.findViewById(R.id.buylottery_betting_totalmoney)).getText().toString());
        review.findViewById(R.id.buylottery_betting_payment).performClick();
        await(() -> rule.server.state.bets.size() == 1);
        assertEquals("万位_7", rule.server.state.bets.get(0).content);
        // One bet of 10 is within 15 and leaves 15 - 10 = 5.
        assertEquals(0, user.balance.compareTo(new BigDecimal("5")));

        // The list is emptied on success; paying again is refused on the screen.
        await(() -> list.getAdapter().getItemCount() == 0);
        review.findViewById(R.id.buylottery_betting_payment).performClick();
        assertEquals("请选择投注号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBetOnAClosedIssueIsRefusedAndTheOpenOneOfferedInstead() throws Exception {
        ServerState.User user = rule.logIn("player", "100");
        BuyLotteryActivity buy = openFirstLottery();
        // The screen still offers the issue before the current one, as when a draw passes unseen.
        BuylotteryInfo info = LotteryTimerManager.getInstance().getLotteryInfo("1");
        // The cutoff is set to the info's own period. The test then expects that period on the
        // betting list, and a refusal from the server naming it, with no bet taken.
        String closed = info.getPeriod();
        info.setCutoff(closed);
        BettingActivity review = reviewTwoBetsOfTen(buy);
        assertEquals(closed, ((TextView) review.findViewById(R.id.buylottery_betting_period)).getText().toString());
        review.findViewById(R.id.buylottery_betting_payment).performClick();
        await(() -> ("第" + closed + "期已截止投注").equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rule.server.state.bets.isEmpty());
        assertEquals(0, user.balance.compareTo(new BigDecimal("100")));

        // The lottery list comes anew (as on coming back to the app): the screen shows the open
        // issue and asks before betting on it instead.
        LotteryTimerManager.getInstance().refreshLotteryList();
        TextView period = review.findViewById(R.id.buylottery_betting_period);
        // The open issue is the closed one plus one as a number: "12345" gives "12346". A leading
        // zero would not survive parseLong.
        String open = String.valueOf(Long.parseLong(closed) + 1);
        await(() -> open.equals(period.getText().toString()));
        // Paying now opens a two-button dialog naming both issues. Its sure places both bets on
        // the open issue: 100 - 20 = 80.
        review.findViewById(R.id.buylottery_betting_payment).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("第" + closed + "期投注时间已过,是否投注第" + open + "期？",
                ((TextView) ask.findViewById(R.id.dialog_twobtn_msg)).getText().toString());
        ask.findViewById(R.id.dialog_twobtn_sure).performClick();
        await(() -> rule.server.state.bets.size() == 2);
        assertEquals(open, rule.server.state.bets.get(0).issue);
        assertEquals(0, user.balance.compareTo(new BigDecimal("80")));
    }

    @Test
    public void theBettingScreenSwitchesLotteryAndShowsItsRules() throws Exception {
        // No login is needed to switch lottery or read the rules.
        BuyLotteryActivity buy = openFirstLottery();
        // The other lotteries, as the hall lists them: 北京28 opens in place of this one.
        buy.findViewById(R.id.buylottery_top_lottery_others).performClick();
        PopupWindow lotteries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = lotteries.getContentView().findViewById(R.id.popupwindow_buylottery_select_gridview);
        // The popup lists five lotteries. Position 4 carries id "5", and the current screen
        // finishes, so the new one replaces it.
        await(() -> grid.getChildCount() == 5);
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        Intent other = shadowOf(buy).getNextStartedActivity();
        assertEquals("5", other.getStringExtra("lottery_id"));
        assertTrue(buy.isFinishing());

        // The assistant's rules: the server's page of this lottery's plays.
        BuyLotteryActivity pc28 = Robolectric.buildActivity(BuyLotteryActivity.class, other).setup().get();
        pc28.findViewById(R.id.buylottery_top_title_assistant).performClick();
        // The assistant popup's rule item starts a screen whose intent carries the title and the
        // page URL.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popupwindow_buylottery_rule).performClick();
        Intent rules = shadowOf(pc28).getNextStartedActivity();
        assertEquals("玩法规则", rules.getStringExtra("title"));
        String page;
        // The URL is read over a real connection to the local server, and the page must contain
        // the lottery's rule heading and 和值.
        try (java.io.InputStream in = new java.net.URL(rules.getStringExtra("url")).openStream()) {
            page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("北京28玩法规则") && page.contains("和值"));
    }

    @Test
    public void drawnBetsAreSettledAndThePrizeShowsInTheBalance() throws Exception {
        ServerState.User user = rule.logIn("player", "100");
        // One yuan on each 万位 number of the last drawn issue: one of them has come up.
        String drawn = String.valueOf(System.currentTimeMillis() / 1000 / 300);
        // Ten bets of 1 yuan, one for each digit 0 to 9, play code "101", are added straight to
        // the server state. Exactly one of them matches whatever digit is drawn first.
        for (int number = 0; number <= 9; number++) {
            ServerState.Bet bet = new ServerState.Bet();
            bet.user = user;
            bet.orderNo = "seed";
            bet.lotteryCode = "1";
            bet.lotteryName = "重庆时时彩";
            bet.issue = drawn;
            bet.playCode = "101";
            bet.content = "万位_" + number;
            bet.count = 1;
            bet.amount = BigDecimal.ONE;
            rule.server.state.bets.add(bet);
        }
        // These bets were never charged to the balance, so opening the screen shows 100 plus the
        // 9.8 prize, 109.8.
        BuyLotteryActivity buy = openFirstLottery();
        await(() -> "109.8元".equals(((TextView) buy.findViewById(R.id.buylottery_top_balance)).getText().toString()));
        // Status 1 marks the winning bet and 2 the losers, 1 + 9 of the 10 seeded. The winner's
        // digit is the first character of the number the timer manager reports.
        ServerState.Bet won = rule.server.state.bets.stream().filter(b -> b.status == 1).findFirst().get();
        String number = LotteryTimerManager.getInstance().getLotteryInfo("1").getNumber();
        assertEquals("万位_" + number.charAt(0), won.content);
        assertEquals(0, won.bonus.compareTo(new BigDecimal("9.8")));
        assertEquals(9, rule.server.state.bets.stream().filter(b -> b.status == 2).count());
    }
}
