/*
 * Tests borrowing against a credit line and repaying it, through Robolectric screens backed by the
 * rule's server. Each test sets the user's balance, pay password and line, then opens the credit
 * manager with openManager, which waits until the shown total matches the server's line. From
 * there it follows the screens each click starts. The list screens wrap a pull-to-refresh ListView
 * whose header rows offset every position, so rows are counted and clicked after the header count.
 * Balances and the user-info creditBorrow field are read back from the server to confirm the money
 * moved.
 */
package com.tech.hope.lottery.mine.creditline;

import static com.tech.hope.lottery.mine.agent.Screens.follow;
import static com.tech.hope.lottery.mine.creditline.CreditLineTest.creditIntent;
import static com.tech.hope.lottery.mine.creditline.CreditLineTest.dialogMessage;
import static com.tech.hope.lottery.mine.creditline.CreditLineTest.type;
import static com.tech.hope.lottery.mine.level.MemberLevelTest.userInfo;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

/** Loans on the credit line: borrow, the records and a loan's detail, repay. */
@RunWith(RobolectricTestRunner.class)
public class LoanTest {

    @Rule
    public ServerRule rule = new ServerRule();

    static CreditManagerActivity openManager(ServerState.User user) throws Exception {
        CreditManagerActivity manager = Robolectric.buildActivity(CreditManagerActivity.class,
                creditIntent(CreditManagerActivity.class, userInfo())).setup().get();
        String line = user.creditLine.toPlainString();
        // Waiting on the total means the manager has applied the server's answer before callers
        // read its other fields.
        await(() -> line.contentEquals(((TextView) manager.findViewById(R.id.mine_creditline_manager_total)).getText()));
        return manager;
    }

    /** Confirms the latest message dialog still showing. */
    public static void confirmDialog() {
        // Keeps the last CommonCustomDialog still showing, as dialogMessage does. If none is
        // showing, shown stays null and the click throws a NullPointerException.
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown = dialog instanceof CommonCustomDialog && dialog.isShowing() ? dialog : shown;
        }
        shown.findViewById(R.id.commen_dialog_sure).performClick();
    }

    static ListView list(android.app.Activity screen, int id) {
        // Returns the inner ListView, whose adapter count includes the header rows.
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    @Test
    public void borrowSeeTheRecordAndRepay() throws Exception {
        // Starts with a balance of 50 and a line of 1000.
        ServerState.User user = rule.logIn("borrower", "50");
        user.payPassword = "1234";
        user.creditLine = new BigDecimal("1000");
        CreditManagerActivity manager = openManager(user);

        manager.findViewById(R.id.mine_creditline_manager_toborrow).performClick();
        LoanActivity loan = follow(manager, LoanActivity.class);
        assertEquals("(可借款金额：1000 元)", ((TextView) loan.findViewById(R.id.mine_creditline_loan_limit)).getText().toString());
        type(loan, R.id.mine_creditline_loan_input, "600");
        // Typing 600 updates the surplus before submitting: the balance of 50 plus 600 gives 650.
        assertEquals("650 元", ((TextView) loan.findViewById(R.id.mine_creditline_loan_surplus)).getText().toString());
        type(loan, R.id.mine_creditline_loan_pwd, "1234");
        loan.findViewById(R.id.mine_creditline_loan_post).performClick();
        await(() -> "借款成功".equals(dialogMessage()));
        // The server credits the loan: 50 + 600 = 650.
        assertEquals(new BigDecimal("650"), user.balance);

        // The dialog leads to the records; a record leads to its detail.
        confirmDialog();
        LoanRecordingActivity records = follow(loan, LoanRecordingActivity.class);
        ListView recordList = list(records, R.id.mine_creditline_recording_listview);
        // One loan plus the header rows.
        await(() -> recordList.getAdapter() != null && recordList.getAdapter().getCount() == 1 + recordList.getHeaderViewsCount());
        assertEquals(" 1 ", ((TextView) records.findViewById(R.id.mine_creditline_recording_total)).getText().toString());
        // Data rows start after the headers, so the first record sits at position headerCount.
        int first = recordList.getHeaderViewsCount();
        recordList.performItemClick(recordList.getAdapter().getView(first, null, recordList), first, first);
        LoanDetailActivity detail = follow(records, LoanDetailActivity.class);
        assertEquals("600元", ((TextView) detail.findViewById(R.id.mine_creditline_detail_loan_amount)).getText().toString());
        assertEquals("未还款", ((TextView) detail.findViewById(R.id.mine_creditline_detail_repay_status)).getText().toString());

        // Back in the manager: 600 used; repay it.
        CreditManagerActivity after = openManager(user);
        assertEquals("400", ((TextView) after.findViewById(R.id.mine_creditline_manager_available)).getText().toString());
        assertEquals("600", ((TextView) after.findViewById(R.id.mine_creditline_manager_used)).getText().toString());
        after.findViewById(R.id.mine_creditline_manager_torepay).performClick();
        RepaymentActivity repay = follow(after, RepaymentActivity.class);
        ListView repayList = list(repay, R.id.mine_creditline_repayment_listview);
        await(() -> repayList.getAdapter() != null && repayList.getAdapter().getCount() == 1 + repayList.getHeaderViewsCount());
        repay.findViewById(R.id.mine_creditline_repayment_repay).performClick();
        // Repaying with no record picked is refused on the screen with no wait.
        assertEquals("请选择待还款记录", ShadowToast.getTextOfLatestToast());
        repayList.performItemClick(repayList.getAdapter().getView(first, null, repayList), first, first);
        // Picking the loan puts its 600 into the total.
        assertEquals(" 600 ", ((TextView) repay.findViewById(R.id.mine_creditline_repayment_total)).getText().toString());
        repay.findViewById(R.id.mine_creditline_repayment_repay).performClick();
        await(() -> repay.getString(R.string.str_repay_success).equals(dialogMessage()));
        // Repaying takes 600, so 650 - 600 = 50, and creditBorrow is back to 0.
        assertEquals(new BigDecimal("50"), user.balance);
        assertEquals(0, userInfo().getInt("creditBorrow"));
        confirmDialog();
        // Confirming the success dialog sets result code 78.
        assertEquals(78, shadowOf(repay).getResultCode());
    }

    @Test
    public void aWrongPayCodeOrAShortBalanceIsRefused() throws Exception {
        ServerState.User user = rule.logIn("short", "0");
        user.payPassword = "1234";
        user.creditLine = new BigDecimal("1000");
        CreditManagerActivity manager = openManager(user);
        manager.findViewById(R.id.mine_creditline_manager_toborrow).performClick();
        LoanActivity loan = follow(manager, LoanActivity.class);
        // 1001 is one above the 1000 line, so it is refused on the screen at once.
        type(loan, R.id.mine_creditline_loan_input, "1001");
        type(loan, R.id.mine_creditline_loan_pwd, "1234");
        loan.findViewById(R.id.mine_creditline_loan_post).performClick();
        assertEquals("借款金额需小于等于可用额度", ShadowToast.getTextOfLatestToast());
        type(loan, R.id.mine_creditline_loan_input, "300");
        type(loan, R.id.mine_creditline_loan_pwd, "4321");
        loan.findViewById(R.id.mine_creditline_loan_post).performClick();
        // The wrong pay password is refused with a toast only after waiting; the same amount then
        // succeeds with the right one.
        await(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(loan, R.id.mine_creditline_loan_pwd, "1234");
        loan.findViewById(R.id.mine_creditline_loan_post).performClick();
        await(() -> "借款成功".equals(dialogMessage()));

        // The money borrowed was spent: repaying is refused and the loan stays.
        rule.server.state.move(user, "bet", new BigDecimal("-300"), "投注");
        RepaymentActivity repay = Robolectric.buildActivity(RepaymentActivity.class).setup().get();
        ListView repayList = list(repay, R.id.mine_creditline_repayment_listview);
        await(() -> repayList.getAdapter() != null && repayList.getAdapter().getCount() == 1 + repayList.getHeaderViewsCount());
        int first = repayList.getHeaderViewsCount();
        repayList.performItemClick(repayList.getAdapter().getView(first, null, repayList), first, first);
        repay.findViewById(R.id.mine_creditline_repayment_repay).performClick();
        await(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // The 300 is still owed.
        assertEquals(300, userInfo().getInt("creditBorrow"));
    }


    @Test
    public void overdueLoansAreFilteredAndWarnedOf() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User user = rule.logIn("late", "0");
        // Two loans of 100 each, one due 2 days ago and one due in 20 days.
        for (String days : new String[] {"-2", "20"}) {
            ServerState.Loan loan = new ServerState.Loan();
            // Each loan takes the next id from the server's lastLoanId counter.
            loan.id = state.lastLoanId.incrementAndGet();
            loan.user = user;
            loan.amount = new BigDecimal("100");
            // Times are in seconds, so days are multiplied by 86400 and added to now; -2 gives a
            // due time 172800 seconds in the past.
            loan.dueTime = System.currentTimeMillis() / 1000 + Long.parseLong(days) * 24 * 3600;
            state.loans.add(loan);
        }
        // With a loan past due, user info reports show_notice as 1 in creditWarning.
        assertEquals(1, userInfo().getJSONObject("creditWarning").getInt("show_notice"));

        LoanRecordingActivity records = Robolectric.buildActivity(LoanRecordingActivity.class).setup().get();
        ListView list = list(records, R.id.mine_creditline_recording_listview);
        // Both loans are listed before filtering.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 + list.getHeaderViewsCount());
        records.findViewById(R.id.mine_creditline_recording_filter).performClick();
        android.view.View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.RadioGroup) filter.findViewById(R.id.dialog_filter_loan_overdue_layout)).check(R.id.dialog_filter_loan_overdue_yes);
        filter.findViewById(R.id.dialog_filter_loan_sure).performClick();
        await(() -> list.getAdapter().getCount() == 1 + list.getHeaderViewsCount());
        int first = list.getHeaderViewsCount();
        assertEquals("2天", ((TextView) list.getAdapter().getView(first, null, list).findViewById(R.id.item_creditline_recording_overdue))
                .getText().toString());
    }
}
