/*
 * Tests a chase from the review screen that PlaceBetTest builds, in two ways. A same-multiple
 * chase of two bets of 10 runs over the next five issues. An intelligent chase of one bet of 10
 * runs over three issues with a minimum win of 1. Each test waits for the server state to hold the
 * expected number of bets, checks the balance and the issues the bets landed on, then expects the
 * success screen to open from the review screen.
 */
package com.tech.hope.lottery.betting;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.hope.lottery.buylottery.betting.BettingActivity;
import com.tech.hope.lottery.buylottery.betting.BuyBettingSuccessActivity;
import com.tech.hope.lottery.buylottery.betting.PlaceBetTest;
import com.tech.jingcai.lottery.R;

import java.math.BigDecimal;
import java.util.stream.Collectors;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A chase over several draws from the review screen: the plan and its total reach the server. */
@RunWith(RobolectricTestRunner.class)
public class ChaseBetTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void sameMultipleChaseBetsEveryPlannedIssue() throws Exception {
        // A balance of 200 is what the balance checks below subtract from.
        ServerState.User user = rule.logIn("player", "200");
        BettingActivity review = PlaceBetTest.reviewTwoBetsOfTen(PlaceBetTest.openFirstLottery());
        // The review screen's current issue, parsed as a number later to build the expected issue
        // list.
        String issue = ((TextView) review.findViewById(R.id.buylottery_betting_period)).getText().toString();

        review.findViewById(R.id.buylottery_betting_append).performClick();
        Dialog chase = ShadowDialog.getLatestDialog();
        // Two bets chase at the same multiple; the plan is the next 5 issues from the server.
        chase.findViewById(R.id.dialog_betting_append_setting).performClick();
        ListView plan = chase.findViewById(R.id.dialog_betting_append_listview);
        TextView total = chase.findViewById(R.id.dialog_betting_append_total_money);
        // The total is 2 bets times 10 times 5 issues, which is 100.
        await(() -> plan.getAdapter() != null && plan.getAdapter().getCount() == 5 && total.getText().toString().startsWith("100"));
        chase.findViewById(R.id.dialog_betting_append_sure).performClick();

        // Two bets on each of five issues make 10 bets on the server.
        await(() -> rule.server.state.bets.size() == 10);
        // 200 less the 100 chased leaves 100.
        assertEquals(0, user.balance.compareTo(new BigDecimal("100")));
        // Every bet of this chase shares the first bet's chase number.
        String chaseNo = rule.server.state.bets.get(0).chaseNo;
        assertNotNull(chaseNo);
        long first = Long.parseLong(issue);
        // distinct keeps first occurrences in server order, so the two bets of each issue collapse
        // into one entry. For issue 20 the list must read [20, 21, 22, 23, 24].
        assertEquals("[" + first + ", " + (first + 1) + ", " + (first + 2) + ", " + (first + 3) + ", " + (first + 4) + "]",
                rule.server.state.bets.stream().filter(b -> chaseNo.equals(b.chaseNo)).map(b -> b.issue).distinct()
                        .collect(Collectors.toList()).toString());
        PlaceBetTest.next(review, BuyBettingSuccessActivity.class);
    }

    @Test
    public void intelligentChaseOfOneBetSendsItsPlanRowByRow() throws Exception {
        ServerState.User user = rule.logIn("player", "200");
        BettingActivity review = PlaceBetTest.reviewBetsOfTen(PlaceBetTest.openFirstLottery(), 5);
        String issue = ((TextView) review.findViewById(R.id.buylottery_betting_period)).getText().toString();
        review.findViewById(R.id.buylottery_betting_append).performClick();
        Dialog chase = ShadowDialog.getLatestDialog();
        // One bet chases by plan: the next issue from the server starts it; 3 issues, at least 1 yuan won.
        TextView start = chase.findViewById(R.id.dialog_append_intelligent_qi);
        // The start issue arrives from the server after the dialog opens, so it is awaited as one
        // past the review screen's issue.
        await(() -> String.valueOf(Long.parseLong(issue) + 1).equals(start.getText().toString()));
        // Emptied counts are left empty by the start issue's picker and by the multiple's plus.
        EditText zhui = chase.findViewById(R.id.dialog_append_intelligent_zhui);
        zhui.setText("");
        start.performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView issues = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recording_dialog_listview);
        // The row clicked in the picker is the issue already shown as the start, found by its
        // index in the dialog's issue list. getView builds that row for the item click.
        int at = ((BettingAppendDialog) chase).issueList.indexOf(start.getText().toString());
        issues.performItemClick(issues.getAdapter().getView(at, null, issues), at, at);
        EditText bei = chase.findViewById(R.id.dialog_append_intelligent_bei);
        String multiple = bei.getText().toString();
        // The multiple is kept so it can be restored after the plus button has been tried on an
        // empty field.
        bei.setText("");
        chase.findViewById(R.id.dialog_append_intelligent_bei_add).performClick();
        // Joining both texts checks both fields at once: each must still be empty.
        assertEquals("", zhui.getText().toString() + bei.getText().toString());
        bei.setText(multiple);
        zhui.setText("3");
        ((EditText) chase.findViewById(R.id.dialog_append_intelligent_low_win)).setText("1");
        // The first confirm builds the plan and its total. The second, once the total is there,
        // submits it.
        chase.findViewById(R.id.dialog_betting_append_sure).performClick();
        TextView total = chase.findViewById(R.id.dialog_append_intelligent_total_amount);
        // Three issues of one bet of 10 make a total of 30.
        await(() -> total.getText().toString().startsWith("30"));
        chase.findViewById(R.id.dialog_betting_append_sure).performClick();

        await(() -> rule.server.state.bets.size() == 3);
        // 200 less the 30 chased leaves 170.
        assertEquals(0, user.balance.compareTo(new BigDecimal("170")));
        // The three bets must land on the review screen's issue and the two after it, in server
        // order: for issue 20, [20, 21, 22].
        assertEquals("[" + issue + ", " + (Long.parseLong(issue) + 1) + ", " + (Long.parseLong(issue) + 2) + "]",
                rule.server.state.bets.stream().map(b -> b.issue).collect(Collectors.toList()).toString());
        PlaceBetTest.next(review, BuyBettingSuccessActivity.class);
    }
}
