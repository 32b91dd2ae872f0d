/*
 * Drives the recharge and withdrawal record screens against orders seeded into the ServerRule's
 * server state, then checks what the lists, detail screens and dialogs show. Each test logs a user
 * in, adds orders with RecordViews.order, builds the record screen, switches a status tab and
 * reads the rows through RecordViews.rows. A tapped row starts a detail screen, and the test
 * builds that screen from the intent the record screen left, so each detail step depends on the
 * tap before it. The recharge test also checks that cancelling changes the order's status on the
 * server, and that continuing an online order only opens its pay page.
 */
package com.tech.hope.lottery.mine.recording;

import static com.tech.hope.lottery.mine.agent.Screens.dialogMessage;
import static com.tech.hope.lottery.mine.agent.Screens.text;
import static com.tech.hope.lottery.mine.recording.RecordViews.list;
import static com.tech.hope.lottery.mine.recording.RecordViews.order;
import static com.tech.hope.lottery.mine.recording.RecordViews.rows;
import static com.tech.hope.lottery.mine.recording.RecordViews.tap;
import static com.tech.hope.lottery.mine.recording.RecordViews.tapRow;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.tech.jingcai.lottery.R;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Recharge and withdraw records: the user's orders by status, their details and the cancel of a pending recharge. */
@RunWith(RobolectricTestRunner.class)
public class RechargeWithdrawRecordingTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void rechargeRecordsShowTheOrdersAndCancelAPendingOne() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User user = rule.logIn("payer", "0");
        // Two status-0 recharges are seeded here. The 20 one has no detail fields and is used for
        // the online continue path; the 100 one gets transfer fields below.
        ServerState.Order online = order(state, user, "recharge", "20", 0);
        ServerState.Order pending = order(state, user, "recharge", "100", 0);
        // The detail screen shows new_type as the order's method, and because it is a transfer,
        // continue shows the account to pay into.
        pending.detail.put("new_type", "银行转账");
        pending.detail.put("account_id", "201");
        pending.detail.put("user_account_name", "张三");
        // A status-1 recharge appears only on the all tab, and the withdraw order never appears on
        // this screen. So the all tab counts 3 rows and the 申请中 tab counts 2.
        order(state, user, "recharge", "50", 1);
        order(state, user, "withdraw", "30", 0);

        RechargeRecordingActivity records = Robolectric.buildActivity(RechargeRecordingActivity.class).setup().get();
        ListView list = list(records);
        await(() -> rows(list).size() == 3);
        tap(records.tabFlowLine, "申请中");
        await(() -> rows(list).size() == 2);
        // Row texts are the row's TextViews joined by " | ", so "+100 |" pins +100 as a whole text
        // followed by another one. The first argument prints the row when the check fails.
        assertTrue(rows(list).get(0), rows(list).get(0).contains("+100 |") && rows(list).get(0).contains("状态:申请中"));

        tapRow(list, 0);
        RechargeRecordingDetailsActivity detail = Robolectric.buildActivity(RechargeRecordingDetailsActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        // The detail screen shows the order number of the tapped row, which proves that row 0 is
        // the 100 order.
        assertEquals(pending.orderNo, text(detail, R.id.recording_recharge_details_order));
        assertEquals("银行转账", text(detail, R.id.recording_recharge_details_method));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.recording_recharge_details_layout).getVisibility());
        // 继续支付: a transfer shows the account to pay into.
        detail.findViewById(R.id.recording_recharge_details_continue).performClick();
        await(() -> dialogMessage() != null && dialogMessage().contains("收款银行：中国工商银行\n收款人：彩票服务有限公司\n收款账号：6222000011112222"));
        ShadowDialog.getLatestDialog().dismiss();

        detail.findViewById(R.id.recording_recharge_details_cancel).performClick();
        await(() -> "取消成功".equals(dialogMessage()));
        // The check reads the seeded order object itself, which is the one held in state.orders,
        // so the cancel changed that same object on the server.
        assertEquals(3, pending.status);
        ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_sure).performClick();
        // Confirming the success dialog leads back to the recharge record list.
        assertEquals(RechargeRecordingActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // 继续支付 on an online order opens its pay page; the order stays unpaid.
        tapRow(list, 1);
        // Row 1 of the 申请中 tab is the 20 order, so this detail is the online one checked below.
        RechargeRecordingDetailsActivity other = Robolectric.buildActivity(RechargeRecordingDetailsActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        other.findViewById(R.id.recording_recharge_details_continue).performClick();
        // The pay page may start later, so the test waits using peek, which leaves the intent in
        // place for the get call below.
        await(() -> shadowOf(other).peekNextStartedActivity() != null);
        assertEquals(rule.server.baseUrl() + "newpayment/pay/page?order_no=" + online.orderNo,
                shadowOf(other).getNextStartedActivity().getDataString());
        assertEquals(0, online.status);
    }

    @Test
    public void withdrawRecordsShowTheOrdersByStatusWithTheirCard() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User user = rule.logIn("drawer", "0");
        // A status-1 withdrawal carrying the bank name and card number that the detail screen
        // shows.
        ServerState.Order paid = order(state, user, "withdraw", "30", 1);
        paid.detail.put("name", "工商银行");
        paid.detail.put("card_number", "6222020200112233445");
        order(state, user, "withdraw", "20", 0);

        WithdrawRecordingActivity records = Robolectric.buildActivity(WithdrawRecordingActivity.class).setup().get();
        ListView list = list(records);
        await(() -> rows(list).size() == 2);
        // The 已提款 tab keeps only status-1 withdrawals, which leaves just the 30 order.
        tap(records.tabFlowLine, "已提款");
        await(() -> rows(list).size() == 1);

        tapRow(list, 0);
        WithdrawRecordingDetailsActivity detail = Robolectric.buildActivity(WithdrawRecordingDetailsActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        // The amount 30 is shown with a plus sign, as +30.
        assertEquals("+30", text(detail, R.id.recording_withdraw_details_account));
        assertEquals("已提款", text(detail, R.id.recording_withdraw_details_status));
        assertEquals("工商银行", text(detail, R.id.recording_withdraw_details_bank));
        // The card number is masked down to its first and last four digits: 6222020200112233445
        // becomes 6222 **** **** 3445.
        assertEquals("6222 **** **** 3445", text(detail, R.id.recording_withdraw_details_banknum));
    }
}
