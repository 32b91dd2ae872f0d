/*
 * Exercises the three recharge tabs of RechargeActivity against the test server. setUp logs in a
 * user, builds the activity and waits for its three tabs. Each test fills a tab's fields with
 * type, triggers the validation toasts, then submits and checks the order recorded in the server
 * state, and in two tests that the balance stays 80. fragment waits for a tab's page to load,
 * clickRow and layOut force the RecyclerViews to lay out so their rows exist, and awaitStarted
 * takes the next intent the screen started.
 */
package com.tech.hope.recharge;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.recharge.adapter.QuickTopUpFragment;
import com.tech.hope.recharge.bank.BankTransferFragment;
import com.tech.hope.recharge.online.ChooseBankActivity;
import com.tech.hope.recharge.online.OnlinePaymentFragment;
import com.tech.jingcai.lottery.R;

import java.math.BigDecimal;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Recharge: bank transfer, online payment and quick top-up post what the user chose. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Rule
    public ServerRule rule = new ServerRule();
    private ServerState state;
    private ServerState.User user;
    private RechargeActivity recharge;

    @Before
    public void setUp() throws Exception {
        // Runs before logIn and before the activity is built, so AppPreferences is set up before
        // either of them uses it.
        AppPreferences.getInstance().initUserPrefs(RuntimeEnvironment.getApplication());
        user = rule.logIn("payer", "80");
        state = rule.server.state;
        recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The tabs appear asynchronously; tests select indexes 1 and 2, so all three must exist
        // first.
        await(() -> recharge.tabLayout.getTabCount() == 3);
    }

    @Test
    public void bankTransferIsPostedAndWaitsForReview() {
        recharge.tabLayout.getTabAt(1).select();
        View page = fragment(BankTransferFragment.class);
        // Picks row 0 of the bank list; its 100-50000 range is what the amount checks below rely
        // on.
        clickRow(page.findViewById(R.id.recycler_view), 0);
        assertEquals("当前充值通道充值范围：100-50000元", text(page, R.id.tv_payment_range));

        type(page, R.id.et_amount, "500");
        page.findViewById(R.id.btn_recharge).performClick();
        // The amount is in range but no depositor name is given, so the name check stops the
        // submit.
        assertEquals("请输入存款人姓名", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_account, "张三");
        type(page, R.id.et_amount, "50");
        page.findViewById(R.id.btn_recharge).performClick();
        // 50 is under the 100 minimum, so the range toast appears and the submit stops.
        assertEquals("当前通道充值范围100.0 - 50000.0元", ShadowToast.getTextOfLatestToast());

        type(page, R.id.et_amount, "500");
        type(page, R.id.et_leave_message, "午间转账");
        page.findViewById(R.id.btn_recharge).performClick();
        // Robolectric does not launch the success screen, so it is built from the intent the
        // recharge screen started.
        BankTransferPostSuccessActivity success = Robolectric.buildActivity(BankTransferPostSuccessActivity.class,
                awaitStarted(recharge)).setup().get();
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("500", ((TextView) success.findViewById(R.id.online_success_money)).getText().toString());
        // Order 0 carries the remark typed only before the last submit, so the two rejected clicks
        // added no order before it.
        ServerState.Order order = state.orders.get(0);
        assertEquals("recharge", order.kind);
        assertEquals(0, order.status);
        assertEquals("201", order.detail.get("account_id"));
        assertEquals("张三", order.detail.get("user_account_name"));
        assertEquals("午间转账", order.detail.get("remark"));
        // Nothing is paid until the transfer is confirmed.
        assertEquals(new BigDecimal("80"), user.balance);
    }

    @Test
    public void onlinePaymentOpensThePayPageOfAnUnpaidOrder() throws Exception {
        View page = fragment(OnlinePaymentFragment.class);
        // The balance label showing 80 means the page's account data has arrived.
        await(() -> "80".equals(text(page, R.id.tv_balance)));
        // The first way (online banking) and its channel start chosen: the bank is still to pick.
        type(page, R.id.et_amount, "100");
        page.findViewById(R.id.btn_recharge).performClick();
        assertEquals("请选择支付银行", ShadowToast.getTextOfLatestToast());

        // Lays out the channel list so its row 0 is bound; the bank row must then be visible.
        layOut(page.findViewById(R.id.rv_payment_channel), 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bank).getVisibility());
        page.findViewById(R.id.tv_bank).performClick();
        // The bank screen is built from its intent; the test clicks row 1 and passes the result
        // code and intent back to the recharge screen by hand, as the system would.
        Intent chooseIntent = shadowOf(recharge).getNextStartedActivity();
        ChooseBankActivity choose = Robolectric.buildActivity(ChooseBankActivity.class, chooseIntent).setup().get();
        ListView banks = choose.findViewById(R.id.withdraw_commenlist);
        banks.performItemClick(banks.getAdapter().getView(1, null, banks), 1, 1);
        shadowOf(recharge).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("招商银行", text(page, R.id.tv_bank));

        page.findViewById(R.id.btn_recharge).performClick();
        // The submit opens the order's pay page as an ACTION_VIEW intent whose data string is the
        // page's address.
        Intent payPage = awaitStarted(recharge);
        assertEquals("订单已生成，请完成支付", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, payPage.getAction());
        ServerState.Order order = state.orders.get(0);
        assertEquals("102", order.detail.get("account_id"));
        assertEquals(new BigDecimal("100"), order.amount);
        // The pay page is fetched straight from the test server and still shows the order as
        // unpaid.
        try (Response pay = new OkHttpClient().newCall(new Request.Builder().url(payPage.getDataString()).build()).execute()) {
            assertTrue(pay.body().string().contains("待支付"));
        }
        // Creating the order and opening its page move no money: status stays 0 and the balance
        // 80.
        assertEquals(0, order.status);
        assertEquals(new BigDecimal("80"), user.balance);
    }

    @Test
    public void quickTopUpPostsTheChosenAccount() {
        recharge.tabLayout.getTabAt(2).select();
        View page = fragment(QuickTopUpFragment.class);
        await(() -> "微信昵称".equals(text(page, R.id.tv_payment_name)));
        type(page, R.id.et_amount, "200");
        type(page, R.id.et_account, "wx_zhang");
        page.findViewById(R.id.btn_recharge).performClick();
        // Amount and account are filled but no account row is chosen, so the submit stops with
        // this toast.
        assertEquals("请选择转账账号", ShadowToast.getTextOfLatestToast());

        clickRow(page.findViewById(R.id.rv_recharge_account), 0);
        page.findViewById(R.id.btn_recharge).performClick();
        // The order fields are read only after the submit has started the success screen.
        Robolectric.buildActivity(BankTransferPostSuccessActivity.class, awaitStarted(recharge)).setup();
        assertEquals("301", state.orders.get(0).detail.get("account_id"));
        assertEquals("wx_zhang", state.orders.get(0).detail.get("user_account_name"));
        assertEquals(new BigDecimal("200"), state.orders.get(0).amount);
    }

    /** The view of the recharge screen's fragment of that class, once its accounts have loaded. */
    private View fragment(Class<? extends Fragment> type) {
        // Fragments attach asynchronously, so presence is polled first; findFirst().get() would
        // throw otherwise.
        await(() -> recharge.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        Fragment fragment = recharge.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .findFirst().get();
        // scroll_view turning visible is the sign that the page's accounts have loaded.
        await(() -> fragment.getView() != null && fragment.getView().findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        return fragment.getView();
    }

    /** Lays the list out and clicks its row. */
    private static void clickRow(RecyclerView list, int row) {
        layOut(list, row);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Lays the list out, as a screen's drawing does, until its row is bound. */
    private static void layOut(RecyclerView list, int row) {
        // Nothing draws views here, and a RecyclerView binds no holders until it is laid out, so
        // each poll measures it 1080 wide exactly and up to 1920 high, then lays it out at its
        // measured height.
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(row) != null;
        });
    }

    private static Intent awaitStarted(Activity screen) {
        // peek leaves the intent in place while waiting; getNext then removes it, so each started
        // activity is taken only once.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
