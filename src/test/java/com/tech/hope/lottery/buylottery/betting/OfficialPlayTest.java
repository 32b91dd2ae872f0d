/*
 * Drives the betting screen's official mode end to end under Robolectric against ServerRule's
 * local server. A test logs in, opens a lottery through the PlaceBetTest helpers and taps the mode
 * switch. It then waits for the number panel, picks cells, and pays through the confirm dialog and
 * BettingActivity. Robolectric's web view runs no script, so scriptAnswers runs the loaded count
 * script in Rhino and hands the answer to the screen's JavaScript bridge. until, panel and pick
 * move the main looper's clock while they wait, so lists and grids are laid out before their
 * children are read. Each test ends on the server's recorded bets and the user's balance.
 */
package com.tech.hope.lottery.buylottery.betting;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tech.hope.lottery.buylottery.helper.CountScriptsTest;
import com.tech.hope.lottery.buylottery.helper.CustomPanelLayoutForLHC;
import com.tech.hope.lottery.buylottery.helper.LotteryWebHelper;
import com.tech.jingcai.lottery.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Official mode: the server's play groups fill the play popup and the number panel; a bet from them reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class OfficialPlayTest {

    /**
     * A fresh rule for each test supplies logIn and the server state whose bets list and user
     * balances the assertions read.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Runs the count script as the screen's web view would: Robolectric's web view runs none, so
     * the script that it loaded (src/main/assets) runs in Rhino on the call that the screen sent it,
     * and its answer goes to the bridge that the screen gave the web view.
     */
    static void scriptAnswers(BuyLotteryActivity buy) throws Exception {
        // Reflection reaches the helper's private betPresenter, then LotteryWebHelper's private
        // webView on it; if either field name does not match, getDeclaredField throws
        // NoSuchFieldException.
        Field presenter = buy.numberPickHelper.getClass().getDeclaredField("betPresenter");
        presenter.setAccessible(true);
        Field field = LotteryWebHelper.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView webView = (WebView) field.get(presenter.get(buy.numberPickHelper));
        // Idling the main looper first runs any queued load into the web view, so getLastLoadedUrl
        // below holds the latest call.
        shadowOf(Looper.getMainLooper()).idle();
        // The screen registers one of two bridges: "myjs" pairs with lottery.js, and otherwise
        // "lhcjs" pairs with lhc.js, so script and bridge always match.
        String bridgeName = shadowOf(webView).getJavascriptInterface("myjs") != null ? "myjs" : "lhcjs";
        // The last loaded URL is a javascript: call; stripping that prefix leaves the expression
        // that CountScriptsTest runs in the chosen script.
        String answer = CountScriptsTest.run(bridgeName.equals("myjs") ? "lottery.js" : "lhc.js", bridgeName,
                shadowOf(webView).getLastLoadedUrl().substring("javascript:".length()));
        Object bridge = shadowOf(webView).getJavascriptInterface(bridgeName);
        // getMethod finds only public methods; setAccessible still lets the invoke through when
        // the bridge's own class is not public.
        Method showJavaMsg = bridge.getClass().getMethod("showJavaMsg", String.class);
        showJavaMsg.setAccessible(true);
        showJavaMsg.invoke(bridge, answer);
        await(() -> true);
    }

    /** As ServerRule.await, with the clock moving on so that views changed meanwhile are laid out. */
    static void until(BooleanSupplier condition) {
        await(() -> {
            // Each poll advances the main looper by 10 ms and runs what falls due, so delayed
            // posts and layout passes happen between checks; without this, a wait on children of a
            // list could never be met.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return condition.getAsBoolean();
        });
    }

    /** The script counts 2 bets; the confirm dialog shows them, and they are paid from the review screen. */
    static void payTwoBets(BuyLotteryActivity buy, int countView, int sureButton) throws Exception {
        // The count script must answer before the sure button is pressed, since the dialog shows
        // the count that the answer set.
        scriptAnswers(buy);
        buy.findViewById(R.id.buylottery_bottom_sure).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The count view and sure button ids differ between the time-lottery dialog and the
        // mark-six dialog, so the caller passes both; "2" is the count the script gave.
        assertEquals("2", ((TextView) confirm.findViewById(countView)).getText().toString());
        confirm.findViewById(sureButton).performClick();
        // The dialog's sure starts BettingActivity; next builds it from the started intent, and
        // its payment button sends the bets to the server.
        PlaceBetTest.next(buy, BettingActivity.class).findViewById(R.id.buylottery_betting_payment).performClick();
    }

    /**
     * Waits until the digital view has two children and the second, a ListView, has an adapter of
     * exactly rows items and at least min(rows, 2) drawn rows. For example, rows 5 needs 2 drawn
     * and rows 1 needs 1. The first child is the classic list that PlaceBetTest.row reads.
     */
    static ListView panel(BuyLotteryActivity buy, int rows) {
        LinearLayout digits = buy.findViewById(R.id.buylottery_digital_view);
        until(() -> digits.getChildCount() == 2 && ((ListView) digits.getChildAt(1)).getAdapter() != null
                && ((ListView) digits.getChildAt(1)).getAdapter().getCount() == rows && ((ListView) digits.getChildAt(1)).getChildCount() >= Math.min(rows, 2));
        return (ListView) digits.getChildAt(1);
    }

    static void pick(ListView panel, int row, int index) {
        // The row must already be drawn; panel's check guarantees this only for rows 0 and 1.
        GridView grid = ((ViewGroup) panel.getChildAt(row)).findViewById(R.id.buylottery_ssc_listview_gridview);
        // Waits for more than index cells, then clicks the cell at index, with index also passed
        // as the item id.
        until(() -> grid.getChildCount() > index);
        grid.performItemClick(grid.getChildAt(index), index, index);
    }

    @Test
    public void sscPlayFromThePopupIsBetAsTheServerCountsIt() throws Exception {
        ServerState.User user = rule.logIn("player", "100");
        BuyLotteryActivity buy = PlaceBetTest.openFirstLottery();
        // Waiting for the classic panel first means the mode switch acts on a loaded screen.
        PlaceBetTest.row(buy, 0);
        buy.findViewById(R.id.buylottery_top_mode_switch).performClick();
        // The default official play, 定位胆, has five rows, one for each digit position.
        ListView panel = panel(buy, 5);
        assertEquals("定位胆-定位胆", ((TextView) buy.findViewById(R.id.buylottery_top_title_play_name)).getText().toString());

        // The popup lists the server's groups; 二星 holds 前二直选, two rows of numbers.
        buy.findViewById(R.id.buylottery_top_title_play_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView groups = popup.getContentView().findViewById(R.id.popupwindow_ssc_play_firstgroup);
        // The server gives two groups, and the one at position 1 is 二星.
        until(() -> groups.getChildCount() == 2);
        assertEquals("二星", ((TextView) groups.getChildAt(1).findViewById(R.id.item_ssc_play_name)).getText().toString());
        groups.performItemClick(groups.getChildAt(1), 1, 1);
        ListView plays = popup.getContentView().findViewById(R.id.popupwindow_ssc_play_secondgroup);
        until(() -> plays.getChildCount() == 1);
        GridView names = plays.getChildAt(0).findViewById(R.id.item_popup_play_secondview);
        until(() -> names.getChildCount() == 1);
        names.performItemClick(names.getChildAt(0), 0, 0);
        // Choosing 前二直选 rebuilds the panel with two rows.
        panel = panel(buy, 2);
        assertEquals("二星-前二直选", ((TextView) buy.findViewById(R.id.buylottery_top_title_play_name)).getText().toString());

        // 万位 1 and 2, 千位 3: two bets.
        pick(panel, 0, 1);
        pick(panel, 0, 2);
        pick(panel, 1, 3);
        payTwoBets(buy, R.id.buylottery_betting_number, R.id.dialog_ssc_betting_sure);
        await(() -> rule.server.state.bets.size() == 1);
        ServerState.Bet bet = rule.server.state.bets.get(0);
        assertEquals("1,2|3", bet.content);
        assertEquals(2, bet.count);
        assertEquals("二星-前二直选", bet.playName);
        // compareTo rather than equals so that a scale difference such as 96.00 against 96 still
        // matches; two bets cost 4, and 100 - 4 = 96.
        assertEquals(0, user.balance.compareTo(new BigDecimal("96")));
    }

    @Test
    public void aClearedAmountPricesEachOfficialBetAtTwo() throws Exception {
        rule.logIn("player", "100");
        BuyLotteryActivity buy = PlaceBetTest.openFirstLottery();
        PlaceBetTest.row(buy, 0);
        buy.findViewById(R.id.buylottery_top_mode_switch).performClick();
        ListView panel = panel(buy, 5);
        ((TextView) buy.findViewById(R.id.buylottery_bottom_simple_money)).setText("");
        pick(panel, 0, 1);
        scriptAnswers(buy);
        LinearLayout total = buy.findViewById(R.id.buylottery_bottom_total_layout);
        // The total layout's two children each wrap a TextView: the first holds the count and the
        // second the amount.
        until(() -> total.getChildCount() == 2);
        assertEquals("1注2元", ((TextView) ((ViewGroup) total.getChildAt(0)).getChildAt(0)).getText() + "注"
                + ((TextView) ((ViewGroup) total.getChildAt(1)).getChildAt(0)).getText() + "元");
    }

    @Test
    public void markSixPanelFromTheServersOddsBetsEachBall() throws Exception {
        ServerState.User user = rule.logIn("player", "100");
        // Hall position 3 is lottery id "4", whose screen builds the mark-six panel checked for
        // below.
        BuyLotteryActivity buy = PlaceBetTest.openLottery(3);
        PlaceBetTest.row(buy, 0);
        buy.findViewById(R.id.buylottery_top_mode_switch).performClick();

        // The panel: one ball a cell, 01 to 49, with the server's odds.
        LinearLayout digits = buy.findViewById(R.id.buylottery_digital_view);
        until(() -> digits.getChildCount() == 2 && digits.getChildAt(1) instanceof CustomPanelLayoutForLHC);
        CustomPanelLayoutForLHC panel = (CustomPanelLayoutForLHC) digits.getChildAt(1);
        // The ball grid is the panel's last child.
        GridView balls = (GridView) panel.getChildAt(panel.getChildCount() - 1);
        // All 49 balls must be in the adapter, and at least 10 drawn so that cells 6 and 9 exist.
        until(() -> balls.getAdapter().getCount() == 49 && balls.getChildCount() >= 10);
        // The mode switch names the play; panel data that comes after the switch names it with its sub-group.
        String title = ((TextView) buy.findViewById(R.id.buylottery_top_title_play_name)).getText().toString();
        // Either title passes, because the switch and the panel data can arrive in either order.
        assertTrue(title, title.equals("特码") || title.equals("特码-特码"));
        assertEquals("07", ((TextView) balls.getChildAt(6).findViewById(R.id.buylottery_lhc_gridview_ball)).getText().toString());
        // Cells 6 and 9 are balls 07 and 10. The server stores each ball as its own bet, so two
        // bets at 2 yuan leave 96.
        balls.getChildAt(6).findViewById(R.id.buylottery_lhc_gridview_layout).performClick();
        balls.getChildAt(9).findViewById(R.id.buylottery_lhc_gridview_layout).performClick();
        payTwoBets(buy, R.id.dialog_lhc_total_number, R.id.dialog_lhc_betting_sure);
        await(() -> rule.server.state.bets.size() == 2);
        assertEquals("07", rule.server.state.bets.get(0).content);
        assertEquals("10", rule.server.state.bets.get(1).content);
        assertEquals(0, user.balance.compareTo(new BigDecimal("96")));
    }
}
