/*
 * Walks the bank-card flow that starts from the account and safety screen: the card list, the bind
 * screen for a first card, which also sets the pay password, and the add screen for later cards.
 * Robolectric only records the activities a click starts, so each next screen is built by hand
 * from the recorded intent, and its answer is handed back to the caller with receiveResult.
 * chooseBankAndPlace and the pick helpers do this for the bank, province, city and area pickers,
 * and type and text are also used by WithdrawTest.
 */
package com.tech.hope.lottery.mine.withdraw;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.mine.setting.AccountAndSafeActivity;
import com.tech.hope.lottery.mine.setting.MyBankCardListActivity;
import com.tech.jingcai.lottery.R;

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

/** Bank cards from account and safety: the list, binding the first card and adding another. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    @Rule
    public ServerRule rule = new ServerRule();
    private ServerState.User user;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance().initUserPrefs(app);
        // The returned server record is kept so tests can set and check fields such as payPassword
        // and realName directly.
        user = rule.logIn("carder", "0");
    }

    @Test
    public void boundCardShowsInTheList() {
        MyBankCardListActivity list = openList();
        // With no card bound, the list shows its empty placeholder once its load has finished.
        await(() -> list.findViewById(R.id.mine_setting_bankcard_nodata).getVisibility() == View.VISIBLE);

        list.findViewById(R.id.common_topbar_tv_right).performClick();
        // The intent is kept because receiveResult later needs this same request to route the bind
        // screen's answer back to the list.
        Intent bindIntent = shadowOf(list).getNextStartedActivity();
        WithdrawBindCardActivity bind = Robolectric.buildActivity(WithdrawBindCardActivity.class, bindIntent).setup().get();
        chooseBankAndPlace(bind, R.id.withdraw_bind_bank_layout, R.id.withdraw_bind_city_layout);
        assertEquals("中国建设银行", text(bind, R.id.withdraw_input_bank));
        // Province and city are shown as their names joined by a space.
        assertEquals("浙江省 杭州市", text(bind, R.id.withdraw_input_city));

        type(bind, R.id.withdraw_input_username, "张三");
        type(bind, R.id.withdraw_input_cardnumber, "6222 0212 3456 7890");
        type(bind, R.id.withdraw_input_branch, "西湖支行");
        type(bind, R.id.withdraw_bindcard_pwd, "1234");
        type(bind, R.id.withdraw_bindcard_pwd_again, "1235");
        bind.findViewById(R.id.withdraw_bindcard_have_done).performClick();
        // The mismatched confirmation is refused on the screen with an immediate toast, before any
        // request is sent.
        assertEquals("再次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.withdraw_bindcard_pwd_again, "1234");
        bind.findViewById(R.id.withdraw_bindcard_have_done).performClick();
        await(bind::isFinishing);
        assertEquals("1234", user.payPassword);
        // The server stores the city as the code the picker returned, not as the displayed name.
        assertEquals("3301", rule.server.state.cards.get(0).city);
        // Binding also turns the local pay flag from its default "0" to "1".
        assertEquals("1", app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("pay", "0"));

        // The bind screen's result is delivered to the list by hand, and the list then reloads and
        // shows the one card.
        shadowOf(list).receiveResult(bindIntent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        ListView rows = list.findViewById(R.id.mine_setting_bankcard_listview);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("中国建设银行", ((TextView) row.findViewById(R.id.item_setting_bankcard_title)).getText().toString());
        // Only the first and last four digits are shown, with the middle two groups masked and a
        // tab after each group, so "6222 0212 3456 7890" becomes "6222\t****\t****\t7890\t".
        assertEquals("6222\t****\t****\t7890\t", ((TextView) row.findViewById(R.id.item_setting_bankcard_number)).getText().toString());
    }

    @Test
    public void anotherCardIsAddedWithoutAPassword() {
        // This user already has a pay password, a real name and the pay flag "1", and the add form
        // is completed here without any password field.
        user.payPassword = "1234";
        user.realName = "张三";
        app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("pay", "1").commit();
        MyBankCardListActivity list = openList();
        list.findViewById(R.id.common_topbar_tv_right).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        WithdrawAddCardActivity add = Robolectric.buildActivity(WithdrawAddCardActivity.class, addIntent).setup().get();
        chooseBankAndPlace(add, R.id.withdraw_add_bank_layout, R.id.withdraw_add_city_layout);

        type(add, R.id.withdraw_addcard_username, "李四");
        type(add, R.id.withdraw_addcard_cardnumber, "1234");
        add.findViewById(R.id.withdraw_addcard_addsure).performClick();
        // "1234" has 4 digits, outside the 16 to 19 the form accepts, so the screen refuses it at
        // once with no wait.
        assertEquals("请输入银行卡号[16-19]位", ShadowToast.getTextOfLatestToast());

        // The server keeps cards to the user's real name.
        type(add, R.id.withdraw_addcard_cardnumber, "6217000011112222");
        add.findViewById(R.id.withdraw_addcard_addsure).performClick();
        // The 16-digit number passes the local check, and the refusal then comes from the server,
        // because 李四 differs from the user's realName 张三.
        await(() -> "持卡人姓名须与真实姓名一致".equals(ShadowToast.getTextOfLatestToast()));

        type(add, R.id.withdraw_addcard_username, "张三");
        add.findViewById(R.id.withdraw_addcard_addsure).performClick();
        await(add::isFinishing);
        // The add screen finishes with result code 71, which is checked as it stands.
        assertEquals(71, shadowOf(add).getResultCode());
        assertEquals("6217000011112222", rule.server.state.cards.get(0).number);
    }

    /**
     * The list is reached through the account screen's my-card row and is built from the intent
     * that the row started.
     */
    private MyBankCardListActivity openList() {
        AccountAndSafeActivity account = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        account.findViewById(R.id.setting_account_safe_mycard_layout).performClick();
        return Robolectric.buildActivity(MyBankCardListActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
    }

    /** Picks the second bank, then 浙江省, 杭州市 and 西湖区, each answer going back to the screen that asked. */
    static void chooseBankAndPlace(Activity form, int bankRow, int placeRow) {
        form.findViewById(bankRow).performClick();
        // Row 1 is the second bank in the list. The bank picker answers the form directly.
        pickAndReturn(form, WithdrawBankListActivity.class, 1);

        form.findViewById(placeRow).performClick();
        Intent provinceIntent = shadowOf(form).getNextStartedActivity();
        WithdrawProvinceListActivity provinces = Robolectric.buildActivity(WithdrawProvinceListActivity.class, provinceIntent).setup().get();
        // Province row 1 opens the city list. Picking city row 0 there starts the area list, and
        // area row 0 answers the city list.
        WithdrawCityListActivity cities = (WithdrawCityListActivity) pickAndOpen(provinces, WithdrawCityListActivity.class, 1);
        pick(cities, 0);
        pickAndReturn(cities, WithdrawAreaListActivity.class, 0);
        // The city list's answer is passed to the province list using the intent the province list
        // started, and the province list then finishes and carries the answer on.
        shadowOf(provinces).receiveResult(shadowOf(provinces).getNextStartedActivity(), shadowOf(cities).getResultCode(),
                shadowOf(cities).getResultIntent());
        assertTrue(provinces.isFinishing());
        // The province list's result reaches the form through the intent the form first started,
        // and it fills both the city field and the stored city code.
        shadowOf(form).receiveResult(provinceIntent, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
    }

    /** Opens the list that caller has started, picks a row once loaded and hands the answer back to caller. */
    private static void pickAndReturn(Activity caller, Class<? extends Activity> screen, int row) {
        // peek leaves the request queued. The getNextStartedActivity call below removes it while
        // passing it on as the request, so the caller's queue stays in step.
        Intent intent = shadowOf(caller).peekNextStartedActivity();
        Activity list = Robolectric.buildActivity(screen, intent).setup().get();
        pick(list, row);
        assertTrue(list.isFinishing());
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivity(), shadowOf(list).getResultCode(),
                shadowOf(list).getResultIntent());
    }

    /** Picks a row of the list once loaded and opens the screen that it starts. */
    private static Activity pickAndOpen(Activity list, Class<? extends Activity> next, int row) {
        pick(list, row);
        return Robolectric.buildActivity(next, shadowOf(list).peekNextStartedActivity()).setup().get();
    }

    private static void pick(Activity list, int row) {
        ListView rows = list.findViewById(R.id.withdraw_commenlist);
        // Rows arrive after a server load, so the wait lasts until the adapter has more rows than
        // the index to be picked.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > row);
        // The click carries the built row view, with both position and id set to the row index.
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
    }

    /**
     * Sets the text directly on the view, with no key events.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
