/*
 * Walks the championship screens against the rule's server: the tournament list, a tournament's
 * detail, its winners, my ranking and my rewards. Each test seeds tournaments and won bets with
 * times relative to now, starts every screen from the intent the previous one started, and waits
 * for its list to load. In the first test the ended tournament pays its two prizes to the top two
 * bettors by bonus, so the logged-in user's balance grows by the first prize. The second test
 * enters a running tournament's game page and asks for an id that does not exist.
 */
package com.tech.hope.lottery.firstpage.championship;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.lottery.MainActivity;
import com.tech.hope.lottery.buylottery.game.GameWebViewActivity;
import com.tech.hope.lottery.buylottery.game.ThirdPartyGamesTest;
import com.tech.jingcai.lottery.R;

import java.math.BigDecimal;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The championship from the first page: tournaments, a detail and its winners, my ranking and my rewards. */
@RunWith(RobolectricTestRunner.class)
public class ChampionshipTest {

    /**
     * One hour in milliseconds, the unit for all tournament start and end times.
     */
    private static final long HOUR = 3_600_000;

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void anEndedTournamentPaysItsWinnersWhoSeeTheirRankAndRewards() throws Exception {
        ServerState state = rule.server.state;
        // Starts with a balance of 100 so that the prize paid later can be seen in it.
        ServerState.User me = rule.logIn("champion", "100");
        long now = System.currentTimeMillis();
        // Ran from two hours ago to one hour ago; the prizes list is in rank order, 500 for first
        // and 200 for second.
        ServerState.Tournament ended = tournament("1", "周赛", now - 2 * HOUR, now - HOUR);
        ended.prizes.add(new BigDecimal("500"));
        ended.prizes.add(new BigDecimal("200"));
        tournament("2", "月赛", now - HOUR, now + HOUR);
        // Ninety minutes ago falls inside the ended tournament and before the running one began.
        wonBet(me, "800", now - 90 * 60_000);
        // Bonuses of 800, 300 and 100 rank the user first, "second" second and "third" third; with
        // two prizes the third player gets nothing.
        wonBet(state.addUser("second", "abc12345", "0"), "300", now - 90 * 60_000);
        wonBet(state.addUser("third", "abc12345", "0"), "100", now - 90 * 60_000);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.firstpage_championship).performClick();
        ChampionshipActivity list = start(ChampionshipActivity.class, shadowOf(main).getNextStartedActivity());
        await(() -> list.matches != null && list.matches.size() == 2);
        View row = rows(list, R.id.firstpage_championship_listview).getView(0, null, null);
        assertEquals("周赛", text(row, R.id.item_firstpage_championship_title));
        // Row 0 is the ended tournament, shown with the ended status.
        assertEquals("已结束", text(row, R.id.item_firstpage_championship_status));

        listView(list, R.id.firstpage_championship_listview).performItemClick(null, 0, 0);
        TournamentDetailActivity detail = start(TournamentDetailActivity.class, shadowOf(list).getNextStartedActivity());
        await(() -> detail.items != null && detail.items.size() == 2);
        assertEquals("周赛", text(detail.getWindow().getDecorView(), R.id.firstpage_tournament_title));
        assertEquals("500元", detail.items.get(0).get("amount"));
        assertEquals(View.VISIBLE, detail.winButton.getVisibility());
        // 100 at log-in plus the first prize of 500 gives 600.
        assertEquals(new BigDecimal("600"), me.balance);

        detail.winButton.performClick();
        WinnersListActivity winners = start(WinnersListActivity.class, shadowOf(detail).getNextStartedActivity());
        // Only the two prize winners are listed, not the third bettor.
        await(() -> winners.winners != null && winners.winners.size() == 2);
        View second = rows(winners, R.id.firstpage_winnerslist_listview).getView(1, null, null);
        assertEquals("second", text(second, R.id.item_firstpage_winners_user));
        assertEquals("200元", text(second, R.id.item_firstpage_winners_amount));

        // The right-hand top bar button of the list opens my ranking.
        list.findViewById(R.id.common_topbar_tv_right).performClick();
        MyRankingActivity ranking = start(MyRankingActivity.class, shadowOf(list).getNextStartedActivity());
        await(() -> ranking.rankings != null && ranking.rankings.size() == 2);
        assertEquals("1", ranking.myRank.getText().toString());
        // The total is the one prize the user won, 500.
        assertEquals("500元", ranking.totalPrize.getText().toString());

        ranking.findViewById(R.id.firstpage_myrank_check_recording).performClick();
        PersonalRewardActivity rewards = start(PersonalRewardActivity.class, shadowOf(ranking).getNextStartedActivity());
        await(() -> rewards.records != null && rewards.records.size() == 1);
        View reward = rows(rewards, R.id.firstpage_championship_listview).getView(0, null, null);
        assertEquals("周赛", text(reward, R.id.item_firstpage_personal_content));
        // The reward row shows the bare amount, without the 元 shown on the other screens.
        assertEquals("500", text(reward, R.id.item_firstpage_personal_amount));
    }

    @Test
    public void aRunningTournamentLetsPlayersInAndAnUnknownOneIsRefused() throws Exception {
        ServerState.User player = rule.logIn("player", "100");
        long now = System.currentTimeMillis();
        tournament("2", "月赛", now - HOUR, now + HOUR);
        // One minute ago falls inside the running tournament, so this bet is the player's score
        // there.
        wonBet(player, "50", now - 60_000);

        TournamentDetailActivity running = start(TournamentDetailActivity.class, detail("2"));
        // unusedCount reaching 1 is what the test takes as the loaded detail.
        await(() -> running.unusedCount == 1);
        // A running tournament has no winners to show, so the winners button is hidden.
        assertEquals(View.GONE, running.winButton.getVisibility());
        running.status.performClick();
        Intent game = shadowOf(running).getNextStartedActivity();
        assertEquals(GameWebViewActivity.class.getName(), game.getComponent().getClassName());
        // The game page gets the tournament's id as its game id.
        assertEquals("2", game.getStringExtra("game_id"));
        // The tournament's game page, with the user's score and place.
        GameWebViewActivity play = start(GameWebViewActivity.class, game);
        // The page must show the tournament title, the player's bonus of 50 as the score and first
        // place.
        String page = ThirdPartyGamesTest.fetch(shadowOf(ThirdPartyGamesTest.webView(play)).getLastLoadedUrl());
        assertTrue(page, page.contains("月赛") && page.contains("player 成绩：50元") && page.contains("排名：1"));

        // No tournament has id "9", so the detail screen shows the toast asserted next.
        start(TournamentDetailActivity.class, detail("9"));
        await(() -> "赛事不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * allowCount is always 100 here; the tournament is added to the server state and also returned
     * so prizes can be added.
     */
    private ServerState.Tournament tournament(String id, String title, long start, long end) {
        ServerState.Tournament tournament = new ServerState.Tournament();
        tournament.id = id;
        tournament.title = title;
        tournament.start = start;
        tournament.end = end;
        tournament.allowCount = 100;
        rule.server.state.tournaments.add(tournament);
        return tournament;
    }

    /**
     * Status 1 with a bonus marks the bet as won; the amount is always 10 and the time decides
     * which tournament counts it.
     */
    private void wonBet(ServerState.User user, String bonus, long time) {
        ServerState.Bet bet = new ServerState.Bet();
        bet.user = user;
        bet.status = 1;
        bet.amount = BigDecimal.TEN;
        bet.bonus = new BigDecimal(bonus);
        bet.time = time;
        rule.server.state.bets.add(bet);
    }

    /** As TournamentClickListener starts the detail. */
    private static Intent detail(String id) {
        return new Intent().putExtra("id", id);
    }

    /**
     * Builds the screen from the intent and takes it through its whole start-up with setup.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The pull-to-refresh view only wraps a real ListView; the adapter and item clicks belong to
     * that inner list.
     */
    private static ListView listView(Activity screen, int id) {
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    private static ListAdapter rows(Activity screen, int id) {
        return listView(screen, id).getAdapter();
    }

    /**
     * Reads the text of a TextView found under the given parent, whether a row or a window's decor
     * view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
