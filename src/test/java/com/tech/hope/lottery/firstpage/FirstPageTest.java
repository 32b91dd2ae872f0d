/*
 * Checks the first tab of MainActivity against the rule's server. The first test seeds a won bet
 * and a notice, clears the lottery timer singleton so the launcher has to load the lottery list
 * again, then follows the launcher to MainActivity. It then checks the notice dialog, the marquee,
 * the winner list, the banner, and the hot lottery grid, whose first item opens betting and whose
 * next item switches to the hall tab. The second test offers a newer version and expects the
 * update dialog to show instead of the notices.
 */
package com.tech.hope.lottery.firstpage;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.lottery.timer.LotteryTimerManager;
import app.update.dialog.VersionUpdateDialog;
import app.util.Constants;

import com.tech.hope.lottery.LauncherActivity;
import com.tech.hope.lottery.MainActivity;
import com.tech.hope.lottery.buylottery.betting.BuyLotteryActivity;
import com.tech.hope.lottery.buylottery.LotteryLobbyFragment;
import com.tech.hope.lottery.commen.NoticeDialog;
import com.tech.hope.lottery.commen.WebViewActivity;
import com.tech.hope.lottery.mine.agent.Screens;
import com.tech.jingcai.lottery.R;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The first page, MainActivity's first tab: banner, notices, winners, lottery entries and the update check. */
@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void showsBannerNoticesAndWinnersAndSwitchesToTheHall() throws Exception {
        // The bet is seeded before any screen starts, so the first load already includes it as a
        // winner.
        ServerState state = rule.server.state;
        ServerState.Bet bet = new ServerState.Bet();
        bet.user = state.addUser("lucky8", "abc12345", "0");
        // Status 1 together with a bonus is what the winner list shows in the shown data.
        bet.status = 1;
        bet.bonus = new BigDecimal("1888.00");
        bet.lotteryCode = "1";
        bet.lotteryName = "重庆时时彩";
        state.bets.add(bet);
        state.notices.add("周末加奖活动火热进行中");
        // A freshly started app: no lottery list yet; the launcher starts loading it.
        Field instance = LotteryTimerManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((LotteryTimerManager) instance.get(null)).stopTimer();
            instance.set(null, null);
        }
        // Screens.follow carries the launcher on to MainActivity, as a real start would.
        MainActivity main = Screens.follow(Robolectric.buildActivity(LauncherActivity.class).setup().get(), MainActivity.class);
        FirstPageFragment page = (FirstPageFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fl_content);

        await(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        ListView notices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_notice_listview);
        // Two rows, one of them the notice added above.
        assertEquals(2, notices.getAdapter().getCount());
        assertTrue(page.verticalMarquee.getText().toString().contains("周末加奖活动火热进行中"));
        ListAdapter winners = page.winnerList.getAdapter();
        assertEquals(1, winners.getCount());
        View row = winners.getView(0, null, page.winnerList);
        assertEquals("lucky8", ((TextView) row.findViewById(R.id.item_firstpage_winners_user)).getText().toString());
        // The bonus stored as 1888.00 is shown without its decimals.
        assertEquals("1888", ((TextView) row.findViewById(R.id.item_firstpage_winners_amount)).getText().toString());

        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.firstpage_banner)).getChildAt(0);
        // The banner's pager is the first child of the banner view, and it holds a single ad.
        assertEquals(1, banner.getAdapter().getCount());
        // Tapping the ad opens the in-app web screen on the server's first-deposit article.
        banner.getChildAt(0).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(rule.server.baseUrl() + "article/show/page?code=first-deposit", ad.getStringExtra("url"));

        // The hot section ends with the way to the lottery hall.
        await(() -> page.hotLotteryGrid.getAdapter() != null);
        assertEquals("热门彩种", page.hotTitle.getText().toString());
        // Its lottery opens the betting screen on the first tap, once the list has come.
        await(() -> loaded(instance));
        page.hotLotteryGrid.performItemClick(null, 0, 0);
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(BuyLotteryActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1", buy.getStringExtra("lottery_id"));
        // Position 1 is the entry after the hot lottery, which leads to the lottery hall.
        page.hotLotteryGrid.performItemClick(null, 1, 1);
        // The tab switch shows the hall fragment asynchronously, so the test polls the fragment
        // list until it is visible.
        await(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof LotteryLobbyFragment && fragment.isVisible()));
        assertTrue(page.isHidden());
        // The bottom tab group must follow the switch to the buy tab.
        assertEquals(R.id.main_rb_buy, main.tabGroup.getCheckedRadioButtonId());
    }

    /** Whether the lottery list manager exists and its list has come. */
    private static boolean loaded(Field instance) {
        try {
            LotteryTimerManager manager = (LotteryTimerManager) instance.get(null);
            // A status equal to Constants.defaultIndex is taken as the sign that the list has
            // come; a null manager counts as not loaded.
            return manager != null && manager.getStatus() == Constants.defaultIndex;
        } catch (IllegalAccessException e) {
            // The field was made accessible earlier in the test, so the checked exception is
            // rethrown unchecked rather than declared.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void anOfferedUpdateIsShownInsteadOfTheNotices() {
        // The server offers this version as the latest, so the app treats it as an update.
        rule.server.state.latestVersion = "99.0";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirstPageFragment page = (FirstPageFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fl_content);

        // The ad list filling is the sign that the first page has finished loading, after which
        // the dialogs are checked.
        await(() -> page.adItems.size() == 1);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof VersionUpdateDialog));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof NoticeDialog));
    }
}
