/*
 * Drives the lucky money flow against the test server that ServerRule provides. A logged-in user
 * opens the lucky money screen from the main page's icon and grabs a share. The test then checks
 * both the screen and the server's state: balance, bill and pool. A second grab, made while the
 * first result dialog is still open, is refused. Confirming that dialog reloads the screen and its
 * records. The other test checks whom the icon lets through: a guest is sent to login, and a trial
 * account gets a toast and no screen.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.lottery.MainActivity;
import com.tech.hope.lottery.mine.login.LoginActivity;
import com.tech.hope.widget.CommonCustomDialog;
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

/** Lucky money from the first page's icon: grab, the credit on the server, the records, and a second grab refused. */
@RunWith(RobolectricTestRunner.class)
public class LuckyMoneyTest {

    /**
     * Each test instance builds a new rule, so each test works on its own server state. Tests
     * arrange and check data by reading and writing that state directly.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void grabCreditsTheShareListsItAndRefusesASecondGrab() throws Exception {
        ServerState.User user = rule.logIn("grabber", "100");
        ServerState.LuckyMoney money = luckyMoney();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View icon = main.findViewById(R.id.fragment_lucky_money_layout);
        // The icon appears asynchronously, so the test waits for it before clicking. Robolectric
        // only records the intent the click starts, so the screen is then built by hand from that
        // intent.
        await(() -> icon.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.fragment_lucky_money).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        LuckyMoneyActivity screen = Robolectric.buildActivity(LuckyMoneyActivity.class, next).setup().get();

        View open = screen.findViewById(R.id.lucky_money_btn_open);
        // luckyMoneyId is filled from the server's answer, and "7" is the id set by luckyMoney().
        // This waits for that lucky money to load before the pool and the button are read.
        await(() -> "7".equals(screen.luckyMoneyId));
        assertEquals(View.VISIBLE, open.getVisibility());
        assertEquals("100", text(screen.findViewById(R.id.lucky_money_prize_pool_amount)));
        open.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof LuckyMoneyDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("25", text(result.findViewById(R.id.dialog_lucky_money_amount)));
        // Worked numbers: a pool of 100 in 4 shares gives 25 per grab. The balance of 100 given at
        // logIn becomes 100 + 25 = 125.00, and the first bill records 25.00.
        assertEquals(new BigDecimal("125.00"), user.balance);
        ServerState.Bill bill = rule.server.state.bills.get(0);
        assertEquals("5", bill.type);
        assertEquals(new BigDecimal("25.00"), bill.amount);

        // A second tap before the screen reloads: the server refuses it.
        open.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonCustomDialog);
        assertEquals("您已经领取过该红包", text(ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_msg)));
        // The pool is still 100 - 25 = 75.00, so the refused grab took nothing.
        assertEquals(new BigDecimal("75.00"), money.pool);

        // Confirming the result reloads the screen: no grab left, the grab listed.
        result.findViewById(R.id.dialog_lucky_money_ok).performClick();
        // records is set when the reload finishes. Waiting for exactly one entry keeps the
        // assertions from reading the list before the reload.
        await(() -> screen.records != null && screen.records.size() == 1);
        assertEquals(View.GONE, open.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lucky_money_btn_status).getVisibility());
        assertEquals("grabber", screen.records.get(0).getUsername());

        // The top bar's right text opens the record list. Its intent is again taken from the
        // shadow and built by hand.
        screen.findViewById(R.id.common_topbar_tv_right).performClick();
        LuckyMoneyRecordActivity records = Robolectric.buildActivity(LuckyMoneyRecordActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        await(() -> records.records != null && records.records.size() == 1);
        // The list sits inside a PullToRefreshListView, so rows come from its inner list's
        // adapter. A row built with no parent is enough to read its texts.
        ListAdapter rows = ((PullToRefreshListView) records.findViewById(R.id.recording_account_listview)).getRefreshableView().getAdapter();
        View row = rows.getView(0, null, null);
        assertEquals("运气红包", text(row.findViewById(R.id.item_lucky_money_type)));
        assertEquals("25元", text(row.findViewById(R.id.item_lucky_money_amount)));
    }

    @Test
    public void theIconSendsGuestsToLoginAndKeepsTrialAccountsOut() throws Exception {
        luckyMoney();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.findViewById(R.id.fragment_lucky_money_layout).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.fragment_lucky_money).performClick();
        // No one is logged in yet, so the click goes to LoginActivity instead of the lucky money
        // screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A trial account, as its login leaves it.
        rule.logIn("guest1", "2000");
        // With userType 3 written, the same click that led on before now gives the toast. commit
        // writes it before the next click reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putInt("userType", 3).commit();
        main.findViewById(R.id.fragment_lucky_money).performClick();
        assertEquals("试玩用户没有此操作权限！", ShadowToast.getTextOfLatestToast());
        // The trial account gets only the toast; no screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A lucky money running for the next hour: a pool of 100 in 4 shares. */
    private ServerState.LuckyMoney luckyMoney() {
        ServerState.LuckyMoney money = new ServerState.LuckyMoney();
        money.id = "7";
        // The lucky money started a minute ago and ends an hour after that start. It therefore
        // stays running for the next 59 minutes of the test.
        money.start = System.currentTimeMillis() - 60_000;
        money.end = money.start + 3_600_000;
        money.pool = new BigDecimal("100");
        money.shares = 4;
        // Setting it on the shared server state is what makes the server offer it. It is returned
        // so a test can read its pool after grabs.
        rule.server.state.luckyMoney = money;
        return money;
    }

    /**
     * The cast throws ClassCastException for any view that is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
