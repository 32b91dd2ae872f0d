/*
 * Checks the withdraw screen for a user who starts with a balance of 500, pay password 1234, the
 * local pay flag "1" and two cards seeded straight into the server state. The first test picks the
 * second card through the card picker, withdraws 300, and follows the result to the success screen
 * and to the server's order and bill. The second test submits bad inputs in turn and checks that
 * none of them changes the balance or creates an order. Picker screens are built from recorded
 * intents and answered with receiveResult, and type and text come from BankCardTest.
 */
package com.tech.hope.lottery.mine.withdraw;

import static com.tech.hope.lottery.mine.withdraw.BankCardTest.text;
import static com.tech.hope.lottery.mine.withdraw.BankCardTest.type;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.tech.hope.lottery.commen.AppPreferences;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing to a chosen card with the transaction password. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Rule
    public ServerRule rule = new ServerRule();
    private ServerState state;
    private ServerState.User user;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance().initUserPrefs(app);
        // The second argument is the starting balance, which the screen shows as "500" below.
        user = rule.logIn("taker", "500");
        user.payPassword = "1234";
        app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("pay", "1").commit();
        state = rule.server.state;
        // The screens show bank ids "1" and "4" as 中国工商银行 and 招商银行, and the first card added is
        // the one the form selects at the start.
        addCard("1", "6222021234567890");
        addCard("4", "6214830000004321");
    }

    @Test
    public void withdrawToTheChosenCardLowersTheBalance() {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        await(() -> "500".equals(text(withdraw, R.id.withdraw_account_balance)));
        assertEquals("中国工商银行", text(withdraw, R.id.item_withdraw_account_cardname));
        // The limits 100 and 50000 shown here are the bounds that the 50 in the other test falls
        // outside.
        await(() -> "单次最小提现金额为100元，最大提现金额为50000元".equals(text(withdraw, R.id.withdraw_account_limit)));

        withdraw.findViewById(R.id.withdraw_account_banklist_layout).performClick();
        Intent chooseIntent = shadowOf(withdraw).getNextStartedActivity();
        WithdrawSelectedCardActivity choose = Robolectric.buildActivity(WithdrawSelectedCardActivity.class, chooseIntent).setup().get();
        ListView rows = choose.findViewById(R.id.withdraw_commenlist);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Row 1 is the second seeded card, 6214830000004321.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        shadowOf(withdraw).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        await(() -> "招商银行".equals(text(withdraw, R.id.item_withdraw_account_cardname)));
        // All but the first and last four digits are masked, one star for each hidden digit: 16
        // digits minus the 8 shown gives 8 stars.
        assertEquals("6214********4321", text(withdraw, R.id.withdraw_account_cardnumber));

        type(withdraw, R.id.withdraw_account_inputaccount, "300");
        type(withdraw, R.id.withdraw_account_pwd, "1234");
        withdraw.findViewById(R.id.withdraw_account_sure).performClick();
        await(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
        WithdrawSuccessActivity success = Robolectric.buildActivity(WithdrawSuccessActivity.class,
                shadowOf(withdraw).getNextStartedActivity()).setup().get();
        assertEquals(" 300 ", text(success, R.id.withdraw_postsuccess_amount));
        // 500 minus 300 leaves 200 on the server's user record, and the bill records the same
        // withdrawal as -300.
        assertEquals(new BigDecimal("200"), user.balance);
        ServerState.Order order = state.orders.get(0);
        assertEquals("withdraw", order.kind);
        assertEquals("招商银行", order.detail.get("bank_name"));
        assertEquals(new BigDecimal("-300"), state.bills.get(0).amount);

        // A card added from the top bar reloads the form, which shows the balance now left.
        withdraw.findViewById(R.id.common_topbar_tv_right).performClick();
        Intent addIntent = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(WithdrawAddCardActivity.class.getName(), addIntent.getComponent().getClassName());
        // Result code 72 is handed back as the add screen's answer with an empty intent, and the
        // form then reloads and shows the 200 left.
        shadowOf(withdraw).receiveResult(addIntent, 72, new Intent());
        await(() -> "200".equals(text(withdraw, R.id.withdraw_account_balance)));
    }

    @Test
    public void wrongPasswordAndTooLargeAmountAreRefused() {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        await(() -> "500".equals(text(withdraw, R.id.withdraw_account_balance)));

        withdraw.findViewById(R.id.withdraw_account_sure).performClick();
        // An empty amount is refused on the screen, so the toast is already there without waiting.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        type(withdraw, R.id.withdraw_account_inputaccount, "300");
        type(withdraw, R.id.withdraw_account_pwd, "4321");
        withdraw.findViewById(R.id.withdraw_account_sure).performClick();
        // A wrong password passes the local checks and is refused by the server, so its toast is
        // awaited.
        await(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(withdraw, R.id.withdraw_account_inputaccount, "600");
        type(withdraw, R.id.withdraw_account_pwd, "1234");
        withdraw.findViewById(R.id.withdraw_account_sure).performClick();
        // 600 is more than the balance of 500.
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));

        type(withdraw, R.id.withdraw_account_inputaccount, "50");
        withdraw.findViewById(R.id.withdraw_account_sure).performClick();
        // 50 is below the minimum of 100.
        await(() -> "单次提现金额须在100元至50000元之间".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new BigDecimal("500"), user.balance);
        // None of the refused attempts changed the balance or created an order.
        assertEquals(0, state.orders.size());
    }

    private void addCard(String bank, String number) {
        ServerState.Card card = new ServerState.Card();
        card.user = user;
        // Ids are the 1-based position in state.cards, so the two cards added in setUp get "1" and
        // "2".
        card.id = String.valueOf(state.cards.size() + 1);
        card.bankId = bank;
        card.holder = "张三";
        card.number = number;
        state.cards.add(card);
    }
}
