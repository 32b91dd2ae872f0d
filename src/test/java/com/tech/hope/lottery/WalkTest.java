/*
 * One end-to-end walk driven by performClick and awaited server answers. It logs in a user with
 * 100, adds a running tournament, and starts from the launcher. The championship list must show
 * the tournament. In the hall, one pick on the first lottery at 10 is paid from the review screen,
 * which must leave one bet on the server and 90 on the account. The mine tab must then show that
 * balance and the bet in the records, and open settings, the agent center and a member level whose
 * score shows 10.
 */
package com.tech.hope.lottery;

import static com.tech.hope.lottery.buylottery.betting.PlaceBetTest.next;
import static com.tech.hope.lottery.buylottery.betting.PlaceBetTest.row;
import static com.tech.hope.lottery.mine.recording.RecordViews.list;
import static com.tech.hope.lottery.mine.recording.RecordViews.rows;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.lottery.timer.LotteryTimerManager;

import com.tech.hope.lottery.base.MyRefreshListView;
import com.tech.hope.lottery.buylottery.LotteryHallTest;
import com.tech.hope.lottery.buylottery.betting.BettingActivity;
import com.tech.hope.lottery.buylottery.betting.BuyLotteryActivity;
import com.tech.hope.lottery.firstpage.championship.ChampionshipActivity;
import com.tech.hope.lottery.mine.agent.AgentSystemActivity;
import com.tech.hope.lottery.mine.level.MemberLevelActivity;
import com.tech.hope.lottery.mine.recording.BettingRecordingActivity;
import com.tech.hope.lottery.mine.setting.SettingActivity;
import com.tech.jingcai.lottery.R;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** From the launcher, through the app's own tabs and menus, to a screen of each area. */
@RunWith(RobolectricTestRunner.class)
public class WalkTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void fromTheLauncherABetIsPlacedAndEachAreaOpens() throws Exception {
        // The balance starts at "100", so the single bet of 10 leaves the 90 checked later, in the
        // account and in the mine tab.
        ServerState.User agent = rule.logIn("walker", "100");
        agent.type = 2;
        ServerState.Tournament tournament = new ServerState.Tournament();
        tournament.id = "1";
        tournament.title = "周赛";
        // The tournament runs from now for 3,600,000 ms, one hour, so it is current while the list
        // loads.
        tournament.start = System.currentTimeMillis();
        tournament.end = tournament.start + 3600_000;
        rule.server.state.tournaments.add(tournament);
        LotteryHallTest.awayFromDraw(0);
        // A fresh process has no lottery list yet; this test's JVM kept an earlier test's.
        LotteryTimerManager.getInstance().refreshLotteryList();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();

        // First page: the championship.
        main.findViewById(R.id.firstpage_championship).performClick();
        ChampionshipActivity championship = next(main, ChampionshipActivity.class);
        // The refresh wrapper holds the real ListView, whose rows are read for the tournament's
        // title.
        ListView matches = ((MyRefreshListView) championship.findViewById(R.id.firstpage_championship_listview)).getRefreshableView();
        await(() -> rows(matches).size() == 1 && rows(matches).get(0).contains("周赛"));

        // The hall: the first lottery, one pick, paid from the review list.
        main.findViewById(R.id.main_rb_buy).performClick();
        // The hall fragment is attached after the tab click, so its grid is looked up only once it
        // exists, and then waited on until it has children.
        await(() -> main.findViewById(R.id.fragment_buylottery_gridview) != null);
        GridView grid = main.findViewById(R.id.fragment_buylottery_gridview);
        await(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        // Position 0 with id 0: the hall's item click listener opens the first lottery.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        BuyLotteryActivity buy = next(main, BuyLotteryActivity.class);
        GridView digits = row(buy, 0);
        // The fourth number of the first row of picks, at position 3.
        digits.performItemClick(digits.getChildAt(3), 3, 3);
        buy.findViewById(R.id.buylottery_bottom_sure).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog's amount of 10 is chosen, then confirmed, which opens the review screen whose
        // payment button sends the bet.
        confirm.findViewById(R.id.dialog_lhc_betting_amount10).performClick();
        confirm.findViewById(R.id.dialog_lhc_betting_sure).performClick();
        next(buy, BettingActivity.class).findViewById(R.id.buylottery_betting_payment).performClick();
        await(() -> rule.server.state.bets.size() == 1);
        // compareTo ignores scale, so 90 and 90.00 both pass where equals would not.
        assertEquals(0, agent.balance.compareTo(new java.math.BigDecimal("90")));

        // The mine tab: the bet in the records, settings, the agent center and the member level.
        main.findViewById(R.id.main_rb_mine).performClick();
        // Idling attaches the mine fragment before its balance view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView balance = main.findViewById(R.id.fragment_mine_account_balance);
        await(() -> "90".equals(balance.getText().toString()));
        main.findViewById(R.id.fragment_mine_bet_recording).performClick();
        BettingRecordingActivity records = next(main, BettingRecordingActivity.class);
        ListView list = list(records);
        await(() -> rows(list).size() == 1 && rows(list).get(0).contains("投注10元"));
        main.findViewById(R.id.fragment_mine_setting).performClick();
        next(main, SettingActivity.class);
        main.findViewById(R.id.fragment_mine_agent_system).performClick();
        next(main, AgentSystemActivity.class);
        main.findViewById(R.id.fragment_mine_my_level).performClick();
        MemberLevelActivity level = next(main, MemberLevelActivity.class);
        // The current score text must contain "10", so label text around the number is allowed.
        assertTrue(((TextView) level.findViewById(R.id.mine_my_level_current_score)).getText().toString().contains("10"));
    }
}
