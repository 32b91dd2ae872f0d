/*
 * Runs the activity center against the test server through two flows. In the first, a user applies
 * for a promotion under the limited-time tag and sees the waiting record and its detail. That user
 * is then refused a second application while the first waits, and finds expired promotions under
 * their own tab. In the second flow, a bet earns a prize that the user receives from the prize
 * records. Receiving it updates the balance, the badge and the row, and a second receive is
 * refused. Static helpers open the center with the unread count, reach a fragment's list and tabs,
 * and read rows past the list's header.
 */
package com.tech.hope.lottery.mine.activitycenter;

import static com.tech.hope.lottery.mine.agent.Screens.follow;
import static com.tech.hope.lottery.mine.buyingplan.BuyingPlanTest.awaitRows;
import static com.tech.hope.lottery.mine.buyingplan.BuyingPlanTest.inPage;
import static com.tech.hope.lottery.mine.buyingplan.BuyingPlanTest.text;
import static com.tech.hope.lottery.mine.creditline.CreditLineTest.dialogMessage;
import static com.tech.hope.lottery.mine.creditline.CreditLineTest.type;
import static com.tech.hope.lottery.mine.creditline.LoanTest.confirmDialog;
import static com.tech.hope.lottery.mine.level.MemberLevelTest.bet;
import static com.tech.hope.lottery.mine.level.MemberLevelTest.userInfo;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
import org.robolectric.shadows.ShadowToast;

/** Activity center: promotions by tag, applying for one and the records; prize records, receiving and a prize's detail. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCenterTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** The activity center as the mine tab's menu opens it, with the count of prizes to receive. */
    static ActivityCenterActivity openCenter() throws Exception {
        // The extra is the user's unReadSalaryCount as a string, read through userInfo(). The
        // badge in the prize test shows this value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCenterActivity.class)
                .putExtra("unread", String.valueOf(userInfo().optInt("unReadSalaryCount")));
        return Robolectric.buildActivity(ActivityCenterActivity.class, intent).setup().get();
    }

    static ListView list(ActivityCenterActivity center, Class<? extends Fragment> page) {
        // The fragment's list is a PullToRefreshListView. Its inner ListView is returned so header
        // counts and adapter positions can be used.
        return ((PullToRefreshListView) inPage(center, page, R.id.recording_account_listview)).getRefreshableView();
    }

    static void clickTab(ActivityCenterActivity center, Class<? extends Fragment> page, int index) {
        // The tabs sit two levels inside this scroll view: its first child, then that child's
        // first child. The tab at index within that is clicked.
        ViewGroup flow = inPage(center, page, R.id.recording_account_scrollview);
        ((ViewGroup) ((ViewGroup) flow.getChildAt(0)).getChildAt(0)).getChildAt(index).performClick();
    }

    /** The row at position among the list's own rows (after its header). */
    static View row(ListView list, int position) {
        // Header views come first in the adapter, so with one header, position 0 maps to adapter
        // index 1.
        int at = list.getHeaderViewsCount() + position;
        // A new row view is built on each call, so it reflects the adapter's data at the moment of
        // the call.
        return list.getAdapter().getView(at, null, list);
    }

    @Test
    public void applyForAPromotionOfATagAndSeeTheRecord() throws Exception {
        ServerState state = rule.server.state;
        rule.logIn("promoter", "0");
        ActivityCenterActivity center = openCenter();
        ListView promotions = list(center, ActivityListFragment.class);
        int header = promotions.getHeaderViewsCount();
        // The default tab is expected to list four promotions below the header.
        awaitRows(promotions, header + 4);

        // The limited-time tag holds the one to apply for.
        clickTab(center, ActivityListFragment.class, 1);
        // Tab 1 narrows the list to the single promotion under test.
        awaitRows(promotions, header + 1);
        assertEquals("首充加赠", text(row(promotions, 0), R.id.item_activitycenter_applyfor_title));
        row(promotions, 0).findViewById(R.id.item_activitycenter_applyfor_recording).performClick();
        ApplyForActivity apply = follow(center, ApplyForActivity.class);
        apply.findViewById(R.id.mine_activitycenter_applyfor_post).performClick();
        // The empty amount is refused and its toast checked straight after the click, with no
        // await.
        assertEquals("请输入申请金额", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.mine_activitycenter_applyfor_amount, "500");
        type(apply, R.id.mine_activitycenter_applyfor_content, "首充1000元");
        apply.findViewById(R.id.mine_activitycenter_applyfor_post).performClick();
        await(() -> "申请已提交，请等待审核".equals(dialogMessage()));
        // The server stored the application with the typed amount of 500.
        assertEquals(new BigDecimal("500"), state.applications.get(0).amount);

        // Confirming the success dialog is what starts the records screen that the next line
        // follows.
        confirmDialog();
        ApplyRecordingActivity records = follow(apply, ApplyRecordingActivity.class);
        ListView recordList = ((PullToRefreshListView) records.findViewById(R.id.recording_account_listview)).getRefreshableView();
        awaitRows(recordList, recordList.getHeaderViewsCount() + 1);
        assertEquals("待审核", text(row(recordList, 0), R.id.item_activitycenter_recording_status));
        int first = recordList.getHeaderViewsCount();
        // Position and id are both the header count, that is, the first real row, as a tap on that
        // row would pass.
        recordList.performItemClick(row(recordList, 0), first, first);
        ApplyForDetailActivity detail = follow(records, ApplyForDetailActivity.class);
        assertEquals("首充加赠", ((TextView) detail.findViewById(R.id.mine_activitycenter_detail_title)).getText().toString());
        assertEquals("首充1000元", ((TextView) detail.findViewById(R.id.mine_activitycenter_detail_content)).getText().toString());
        // The waiting record's status is in the same red as its row.
        assertEquals(Color.parseColor("#CD3C29"), ((TextView) detail.findViewById(R.id.mine_activitycenter_detail_status)).getCurrentTextColor());

        // A second application while the first waits is refused; expired promotions have their own tag.
        ApplyForActivity again = Robolectric.buildActivity(ApplyForActivity.class, apply.getIntent()).setup().get();
        type(again, R.id.mine_activitycenter_applyfor_amount, "100");
        type(again, R.id.mine_activitycenter_applyfor_content, "再次申请");
        again.findViewById(R.id.mine_activitycenter_applyfor_post).performClick();
        // This refusal depends on the application the server already holds, so it is awaited.
        await(() -> "您已申请该活动，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // The wait checks the title together with the count, so the previous tab's list is not
        // mistaken for the expired one.
        clickTab(center, ActivityListFragment.class, 4);
        await(() -> promotions.getAdapter().getCount() == header + 1
                && "元旦加赠".equals(text(row(promotions, 0), R.id.item_activitycenter_applyfor_title)));
    }

    @Test
    public void receiveAPrizeFromThePrizeRecords() throws Exception {
        ServerState.User user = rule.logIn("winner", "0");
        // The bet of 1000 is what gives this user one prize to receive, which the badge shows as
        // 1.
        bet(rule.server.state, user, "1000");
        ActivityCenterActivity center = openCenter();
        TextView badge = center.findViewById(R.id.mine_activity_center_msg);
        assertEquals("1", badge.getText().toString());

        // The reward-records button of a promotion that pays prizes opens the prize records.
        ListView promotions = list(center, ActivityListFragment.class);
        awaitRows(promotions, promotions.getHeaderViewsCount() + 4);
        // Row 0 is a promotion that pays prizes. Its records button switches the center to the
        // prize records fragment instead of starting a screen, hence the wait for that fragment's
        // list.
        row(promotions, 0).findViewById(R.id.item_activitycenter_applyfor_recording).performClick();
        await(() -> inPage(center, PrizeRecordingFragment.class, R.id.recording_account_listview) != null);
        ListView prizes = list(center, PrizeRecordingFragment.class);
        awaitRows(prizes, prizes.getHeaderViewsCount() + 1);
        assertEquals("+18", text(row(prizes, 0), R.id.item_prize_amount));

        row(prizes, 0).findViewById(R.id.item_prize_status).performClick();
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The balance goes from the 0 given at logIn to 0 + 18 = 18.
        assertEquals(new BigDecimal("18"), user.balance);
        // The badge hides once no prize is left to receive.
        await(() -> badge.getVisibility() == View.GONE);
        await(() -> "已领取".equals(text(row(prizes, 0), R.id.item_prize_status)));
        row(prizes, 0).findViewById(R.id.item_prize_status).performClick();
        // The second tap on the received row is checked straight after the click.
        assertEquals("对不起,您已经领取过该奖励了", ShadowToast.getTextOfLatestToast());

        int first = prizes.getHeaderViewsCount();
        // Tapping the row itself, at the first position after the header, opens the prize detail
        // from the center.
        prizes.performItemClick(row(prizes, 0), first, first);
        PrizeDetailActivity detail = follow(center, PrizeDetailActivity.class);
        assertEquals("18元", ((TextView) detail.findViewById(R.id.activity_center_prize_amount)).getText().toString());
        assertEquals("已领取", ((TextView) detail.findViewById(R.id.activity_center_prize_status)).getText().toString());
    }
}
