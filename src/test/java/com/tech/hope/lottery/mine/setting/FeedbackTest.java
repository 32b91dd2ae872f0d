/*
 * Posts a feedback from the settings screen and follows it through the list and its detail. The
 * list starts empty, the post screen refuses an empty text, and then a typed feedback with a
 * chosen type reaches the server's feedback list. The test then edits that server entry directly,
 * marking it adopted with a reward and a reply. It reopens the list to read the row and the detail
 * built from that entry.
 */
package com.tech.hope.lottery.mine.setting;

import static com.tech.hope.lottery.mine.setting.AboutAndContactTest.text;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback: the list, a new feedback with its type and text, and its detail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Rule
    public ServerRule rule = new ServerRule();
    private ServerState state;

    @Before
    public void setUp() throws Exception {
        AppPreferences.getInstance().initUserPrefs(RuntimeEnvironment.getApplication());
        // The logged-in user owns the feedback list shown, and the server state is kept for the
        // checks and edits below.
        rule.logIn("talker", "0");
        state = rule.server.state;
    }

    @Test
    public void postedFeedbackIsListedWithItsDetail() {
        FeedbackActivity list = openList();
        // With no feedback yet, the list shows its empty view.
        await(() -> list.emptyView.getVisibility() == View.VISIBLE);

        list.findViewById(R.id.common_topbar_tv_right).performClick();
        PostFeedbackActivity post = Robolectric.buildActivity(PostFeedbackActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // An empty text is refused before anything is sent.
        post.findViewById(R.id.common_topbar_tv_right).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        GridView types = post.findViewById(R.id.setting_feedback_post_type);
        // Clicks the type at index 2 through the grid's item click; the stored type below shows
        // that this index is 产品缺陷.
        types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
        ((TextView) post.findViewById(R.id.setting_feedback_post_content)).setText("开奖页面打不开");
        post.findViewById(R.id.common_topbar_tv_right).performClick();
        // The wait needs a showing dialog that has a sure button, so a dialog without that button
        // does not end it.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_sure) != null);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) thanks.findViewById(R.id.commen_dialog_msg)).getText().toString().startsWith("感谢您的宝贵意见"));
        thanks.findViewById(R.id.commen_dialog_sure).performClick();
        // Confirming the thanks dialog closes the post screen.
        assertTrue(post.isFinishing());
        // The first entry of the server's list is the one just posted, since the list was empty
        // before.
        assertEquals("产品缺陷", state.feedbacks.get(0).type);

        // The platform adopts it with a reward.
        ServerState.Feedback feedback = state.feedbacks.get(0);
        // statusId 2 is shown as 已采纳 in the list row, and the reward of 5 is shown as 奖励5元 in the
        // detail.
        feedback.statusId = 2;
        feedback.reward = new BigDecimal("5");
        feedback.reply = "已修复，感谢反馈";

        FeedbackActivity again = openList();
        // The feedback list sits inside a pull-to-refresh view with its own id, and the plain
        // ListView is taken from that view.
        ListView rows = ((PullToRefreshListView) again.findViewById(R.id.commen_topbar_refresh_listview)).getRefreshableView();
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("开奖页面打不开", ((TextView) row.findViewById(R.id.item_setting_feedback_content)).getText().toString());
        assertEquals("已采纳", ((TextView) row.findViewById(R.id.item_setting_feedback_adopted)).getText().toString());

        // Clicking the row starts the detail screen, which is built below from that intent.
        rows.performItemClick(row, 0, 0);
        FeedbackDetailActivity detail = Robolectric.buildActivity(FeedbackDetailActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        await(() -> "已修复，感谢反馈".equals(text(detail, R.id.setting_feedback_detail_answer)));
        assertEquals("产品缺陷", text(detail, R.id.setting_feedback_detail_type));
        assertEquals("奖励5元", text(detail, R.id.setting_feedback_detail_prize));
    }

    /**
     * Builds a fresh settings screen on each call, so the second list loads the edited server
     * entry.
     */
    private FeedbackActivity openList() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_feedback_layout).performClick();
        return Robolectric.buildActivity(FeedbackActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
    }
}
