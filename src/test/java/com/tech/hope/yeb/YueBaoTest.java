/*
 * One Robolectric walk through the Yue Bao screens against the test server, with a logged-in user
 * holding 500 and a 10000 deposit from two days earlier. The main screen must show the balance
 * with two days of income, the rate and yesterday's income. Turning in is then tried with amounts
 * that the screen refuses, one the server refuses and one that is accepted, followed by turning
 * out 50. The income and detail screens, and a billing entry, are opened from the intents that
 * each tap starts. The test waits with await wherever the server answers.
 */
package com.tech.hope.yeb;

import static com.tech.hope.lottery.mine.agent.Screens.dialogMessage;
import static com.tech.hope.lottery.mine.agent.Screens.text;
import static com.tech.hope.lottery.mine.recording.RecordViews.list;
import static com.tech.hope.lottery.mine.recording.RecordViews.rows;
import static com.tech.hope.lottery.mine.recording.RecordViews.tap;
import static com.tech.hope.lottery.mine.recording.RecordViews.tapRow;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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

/** Yue Bao: balance, rate and daily income; turning in (refused above the balance) and out; income and billing details. */
@RunWith(RobolectricTestRunner.class)
public class YueBaoTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void turnInAndOutEarnDailyIncomeShownInTheDetails() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User user = rule.logIn("saver", "500");
        ServerState.YueBaoEntry earlier = new ServerState.YueBaoEntry();
        earlier.user = user;
        // A type 1 entry with after equal to its amount: a first deposit of 10000.
        earlier.type = 1;
        earlier.amount = new BigDecimal("10000");
        earlier.after = earlier.amount;
        // Backdated two days, so the server has two daily incomes to credit on it.
        earlier.time -= 2 * 24 * 3600 * 1000L;
        earlier.orderNo = state.newOrderNo();
        state.yueBaoEntries.add(earlier);

        YueBaoActivity yueBao = Robolectric.buildActivity(YueBaoActivity.class).setup().get();
        // At 3.65% a year, 10000 earns 10000 × 0.0365 / 365 = 1.00 a day; two days make 10002.00
        // in all, +1.00 for yesterday and 2.00 accumulated.
        await(() -> "总金额：10002.00元".equals(text(yueBao, R.id.tv_total_money)));
        assertEquals("+1.00", text(yueBao, R.id.tv_earnings_yesterday_money));
        assertEquals("2.00元", text(yueBao, R.id.tv_historical_accumulated_earnings));
        assertEquals("3.65%", text(yueBao, R.id.tv_annual_rate));

        // More than the balance: the screen refuses 600, the server refuses 300 once the balance is spent elsewhere.
        TurnInActivity turnIn = open(yueBao, R.id.btn_turn_in, TurnInActivity.class);
        // 600 exceeds the balance of 500, and the screen refuses it at once, with no server call
        // to wait for.
        type(turnIn, R.id.et_turn_in_amount, "600");
        turnIn.findViewById(R.id.btn_turn_in).performClick();
        assertEquals("请输入正确金额", dialogMessage());
        // A lone point, left when the digit before it is deleted, is refused the same way.
        Dialog refused = ShadowDialog.getLatestDialog();
        type(turnIn, R.id.et_turn_in_amount, "1.");
        ((EditText) turnIn.findViewById(R.id.et_turn_in_amount)).getText().delete(0, 1);
        turnIn.findViewById(R.id.btn_turn_in).performClick();
        assertNotSame(refused, ShadowDialog.getLatestDialog());
        assertEquals("请输入正确金额", dialogMessage());
        // The server-side move spends 400 of the 500, leaving 100, so 300 passes the screen's
        // check but fails at the server.
        state.move(user, "1", new BigDecimal("-400"), "投注");
        type(turnIn, R.id.et_turn_in_amount, "300");
        turnIn.findViewById(R.id.btn_turn_in).performClick();
        await(() -> "账户余额不足".equals(dialogMessage()));
        // 100 is exactly what is left, so the turn-in goes through and the balance ends at zero.
        type(turnIn, R.id.et_turn_in_amount, "100");
        turnIn.findViewById(R.id.btn_turn_in).performClick();
        await(() -> "转入成功".equals(dialogMessage()));
        // Confirming the success dialog closes the turn-in screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_sure).performClick();
        assertTrue(turnIn.isFinishing());
        assertEquals(0, user.balance.signum());

        TurnOutActivity turnOut = open(yueBao, R.id.btn_turn_out, TurnOutActivity.class);
        type(turnOut, R.id.et_turn_out_amount, "50");
        turnOut.findViewById(R.id.btn_turn_out).performClick();
        // Turning out asks for a confirmation first, which is tapped by its "确定" text.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(() -> "转出成功".equals(dialogMessage()));
        // The 50 turned out is back in the balance, which was zero before.
        assertEquals(0, new BigDecimal("50").compareTo(user.balance));

        AccumulatedIncomeActivity income = open(yueBao, R.id.ll_nav_right, AccumulatedIncomeActivity.class);
        // Two income rows, one for each credited day.
        await(() -> income.recyclerView.getAdapter() != null && income.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("2.00", text(income, R.id.tv_historical_accumulated_earnings));

        tap(yueBao.getWindow().getDecorView(), yueBao.getString(R.string.str_details1));
        YueBaoDetailActivity details = Robolectric.buildActivity(YueBaoDetailActivity.class,
                shadowOf(yueBao).getNextStartedActivity()).setup().get();
        ListView list = list(details);
        // Five rows: the first deposit, two incomes, the turn-in of 100 and the turn-out of 50.
        await(() -> rows(list).size() == 5);
        tap(details.tabFlowLine, "收益");
        // The "收益" tab keeps only the two income rows.
        await(() -> rows(list).size() == 2);
        tapRow(list, 0);
        BillingDetailsActivity bill = Robolectric.buildActivity(BillingDetailsActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals("收益", text(bill, R.id.tv_type));
        // The first income row carries the 1.00 daily income worked out above.
        assertEquals("1.00", text(bill, R.id.tv_change_amount));
        assertEquals("余额宝收益", text(bill, R.id.tv_note));
    }

    private static <T extends Activity> T open(YueBaoActivity yueBao, int button, Class<T> screen) {
        // Each screen is reached by its button, and the started intent must name the expected
        // activity before that activity is built from it, so any extras it carries reach the
        // screen.
        yueBao.findViewById(button).performClick();
        Intent intent = shadowOf(yueBao).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Sets the text directly, so no key events or input filters run on the typed value.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
