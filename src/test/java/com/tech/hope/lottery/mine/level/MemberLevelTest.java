/*
 * Drives the member level screen and its child screens against the server state. A test logs a
 * user in, records bets that earn score, fetches the user info the way the mine tab does, and
 * opens the level screen with extras built from that info. Assertions then follow prizes and tasks
 * from the list's buttons to the server's balance and score, and back to the screen's text. The
 * helpers are called in the order bet, userInfo, openLevel, since the info read at open time
 * reflects only bets already recorded.
 */
package com.tech.hope.lottery.mine.level;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.hope.widget.CommonCustomDialog;
import com.tech.jingcai.lottery.R;

import app.network2.OkHttpManager;
import app.util.Constants;

import java.math.BigDecimal;
import lottery.server.ServerRule;
import lottery.server.ServerState;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Member level: level, prizes and tasks with their receipt, details, "more", score details and rules. */
@RunWith(RobolectricTestRunner.class)
public class MemberLevelTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** A bet of amount by user, as the betting paths record it. */
    public static void bet(ServerState state, ServerState.User user, String amount) {
        // The bet goes straight into the server state, and the score the server reports follows
        // the amount: a bet of 30 shows as a current score of 30 in the gift screen test. The time
        // is in whole seconds since the epoch.
        ServerState.Bet bet = new ServerState.Bet();
        bet.user = user;
        bet.amount = new BigDecimal(amount);
        bet.time = System.currentTimeMillis() / 1000;
        state.bets.add(bet);
    }

    /** The level screen as the mine tab's menu opens it, with the extras from the user info it loaded. */
    static MemberLevelActivity openLevel(JSONObject info) {
        // The extras take other names than the info fields: scoreAll becomes currentScore,
        // userLevel becomes level, nextLevelGift becomes gift. optInt and optString give 0 or an
        // empty string for a missing field instead of throwing.
        Intent intent = new Intent().putExtra("isNeedScore", info.optInt("isNeedScore"))
                .putExtra("currentScore", info.optInt("scoreAll"))
                .putExtra("nextLevelDownScore", info.optInt("nextLevelDownScore"))
                .putExtra("level", info.optInt("userLevel")).putExtra("gift", info.optString("nextLevelGift"))
                .putExtra("week", info.optString("nextLevelWeek")).putExtra("month", info.optString("nextLevelMonth"));
        return Robolectric.buildActivity(MemberLevelActivity.class, intent).setup().get();
    }

    /** The user info that the mine tab loads before it opens the level screen. */
    public static JSONObject userInfo() throws Exception {
        // Goes through OkHttpManager's default client, the same one the app's screens use, and
        // returns only the data object; getJSONObject throws if the reply has none.
        Request request = new Request.Builder().url(Constants.baseUrl + "member/account/get-user-info").build();
        try (Response response = OkHttpManager.getDefault().getClient().newCall(request).execute()) {
            String body = response.body().string();
            return new JSONObject(body).getJSONObject("data");
        }
    }

    /**
     * A null convertView makes the adapter build a fresh row from its current data, so calling
     * this again after a reload shows the new state. Positions are those of list.getAdapter(),
     * which counts header views when the list has any.
     */
    static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    @Test
    public void levelPrizeAndTaskAreReceivedAndShown() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User user = rule.logIn("leveler", "100");
        // A bet of 1200 puts the score at 1200, which the screen shows as level 2.
        bet(state, user, "1200");
        MemberLevelActivity level = openLevel(userInfo());
        assertEquals("LV.2", ((TextView) level.findViewById(R.id.mine_my_level_level)).getText().toString());
        ListView list = level.findViewById(R.id.mine_my_level_listview);

        // The level 2 gift waits to be received.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // One prize is waiting: the unclaimed counter and the list's single row agree.
        assertEquals("1", ((TextView) level.findViewById(R.id.mine_my_level_level_prize_unclaimed)).getText().toString());
        View gift = row(list, 0);
        assertEquals("Lv.2晋级礼金", ((TextView) gift.findViewById(R.id.item_level_task_description)).getText().toString());
        gift.findViewById(R.id.item_level_task_status).performClick();
        // The balance starts at 100, so reaching 118 means the level 2 gift paid 18. The row's
        // button text changes only after the list reloads, hence the second wait.
        await(() -> user.balance.compareTo(new BigDecimal("118")) == 0);
        await(() -> "已领取".contentEquals(((TextView) row(list, 0).findViewById(R.id.item_level_task_status)).getText()));

        // Tasks: the first bet is done; receiving it adds score and reloads the level.
        level.findViewById(R.id.mine_my_level_task_prize_layout).performClick();
        // The task tab replaces the list's rows with three tasks, of which only the first is done.
        await(() -> list.getAdapter().getCount() == 3);
        row(list, 0).findViewById(R.id.item_level_task_status).performClick();
        // Receiving the first task adds 10 score, so the 1200 from the bet becomes 1210 in the
        // current-score text; this shows the level info was fetched again.
        await(() -> "当前积分: 1210".contentEquals(((TextView) level.findViewById(R.id.mine_my_level_current_score)).getText()));
        await(() -> "已领取".contentEquals(((TextView) row(list, 0).findViewById(R.id.item_level_task_status)).getText()));
        // The second task is not done, so its button keeps its undone text.
        assertEquals("未完成", ((TextView) row(list, 1).findViewById(R.id.item_level_task_status)).getText().toString());

        // A task's detail.
        list.performItemClick(row(list, 2), 2, 2);
        // The item click only starts the detail screen; the test builds it from the captured
        // intent and checks the third task's title and reward text.
        Intent detail = shadowOf(level).getNextStartedActivity();
        LevelOrTaskDetailsActivity details = Robolectric.buildActivity(LevelOrTaskDetailsActivity.class, detail).setup().get();
        assertEquals("投注达人", ((TextView) details.findViewById(R.id.level_task_details_title)).getText().toString());
        assertEquals("送10彩金 / +100成长值", ((TextView) details.findViewById(R.id.level_task_details_canget)).getText().toString());

        // "More" lists every task; receiving one there sends the level screen a reload.
        level.findViewById(R.id.mine_my_level_check_more).performClick();
        Intent more = shadowOf(level).getNextStartedActivity();
        LevelOrTaskCheckMoreActivity moreTasks = Robolectric.buildActivity(LevelOrTaskCheckMoreActivity.class, more).setup().get();
        ListView moreList = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                moreTasks.findViewById(R.id.commen_topbar_refresh_listview)).getRefreshableView();
        await(() -> moreList.getAdapter() != null && moreList.getAdapter().getCount() >= 3);
        // The third task sits after the list's header views, so its adapter position is
        // getHeaderViewsCount() + 2. Receiving it pays 10, taking the balance from 118 to 128.
        row(moreList, moreList.getHeaderViewsCount() + 2).findViewById(R.id.item_level_task_status).performClick();
        await(() -> "已领取".contentEquals(((TextView) row(moreList, moreList.getHeaderViewsCount() + 2)
                .findViewById(R.id.item_level_task_status)).getText()));
        assertEquals(new BigDecimal("128"), user.balance);
        // After a receipt made on this screen, the back press must leave result code 67 for the
        // level screen that started it.
        moreTasks.onBackPressed();
        assertEquals(67, shadowOf(moreTasks).getResultCode());
    }

    @Test
    public void upgradeGiftShowsScoreDetailsAndRules() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User user = rule.logIn("grower", "0");
        bet(state, user, "30");
        MemberLevelActivity level = openLevel(userInfo());
        // The gift layout starts the upgrade gift screen with the score passed as the int extra
        // current_score.
        level.findViewById(R.id.mine_my_level_upgrade_gift_layout).performClick();
        Intent intent = shadowOf(level).getNextStartedActivity();
        assertEquals(30, intent.getIntExtra("current_score", 0));

        UpgradeGiftActivity gift = Robolectric.buildActivity(UpgradeGiftActivity.class, intent).setup().get();
        // The score content appears after its own request, so the view may not exist yet; it is
        // checked for null before the cast and text compare.
        await(() -> gift.findViewById(R.id.fragment_level_details_code) != null
                && "30".contentEquals(((TextView) gift.findViewById(R.id.fragment_level_details_code)).getText()));
        // For this user, who has only a bet, the recharge row stays hidden.
        assertEquals(View.GONE, gift.findViewById(R.id.fragment_level_details_recharge_layout).getVisibility());

        ((android.widget.RadioGroup) gift.findViewById(R.id.member_level_growth_group)).check(
                ((android.widget.RadioGroup) gift.findViewById(R.id.member_level_growth_group)).getChildAt(1).getId());
        // Checking the group's second button switches to the rules content. Its text starts with
        // the betting rule, and its list has six rows.
        await(() -> gift.findViewById(R.id.fragment_level_rules_how) != null
                && ((TextView) gift.findViewById(R.id.fragment_level_rules_how)).getText().toString().startsWith("投注："));
        assertEquals(6, ((ListView) gift.findViewById(R.id.fragment_level_rules_listview)).getAdapter().getCount());
    }

    /**
     * Looks through every shown dialog and returns the message of the first CommonCustomDialog, or
     * null when none is shown; dialogs of other types are skipped.
     */
    static String shownMessage() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonCustomDialog) {
                return ((TextView) dialog.findViewById(R.id.commen_dialog_msg)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void undoneTasksAndPrizesReceivedMeanwhileAreNotPaid() throws Exception {
        ServerState state = rule.server.state;
        ServerState.User user = rule.logIn("twice", "0");
        // A bet of 1000 leaves one prize row in the list, as the wait below expects.
        bet(state, user, "1000");
        MemberLevelActivity level = openLevel(userInfo());
        ListView list = level.findViewById(R.id.mine_my_level_listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // A prize received elsewhere meanwhile: the screen shows the server's word and reloads.
        state.salaries.get(0).groupStatus = 2;
        // The server's prize record gets groupStatus 2 before the tap, so the claim reaches a
        // server that declines to pay it. The row still ends up marked as received, and the dialog
        // holds the server's message.
        row(list, 0).findViewById(R.id.item_level_task_status).performClick();
        await(() -> "已领取".contentEquals(((TextView) row(list, 0).findViewById(R.id.item_level_task_status)).getText()));
        assertEquals("该奖励已领取", shownMessage());

        // A task not done: its button does nothing.
        level.findViewById(R.id.mine_my_level_task_prize_layout).performClick();
        await(() -> list.getAdapter().getCount() == 3);
        row(list, 1).findViewById(R.id.item_level_task_status).performClick();
        // Nothing on screen changes after the tap on an undone task, so the main looper is run for
        // a second to let any request and its answer finish. Only then does the test check that no
        // score record was written and that the balance stays zero.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(state.scoreRecords.isEmpty());
        assertEquals(0, user.balance.signum());
    }
}
