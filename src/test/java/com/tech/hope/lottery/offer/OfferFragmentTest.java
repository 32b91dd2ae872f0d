/*
 * Drives the main screen's offers tab under Robolectric against the server that ServerRule runs.
 * It logs a user in, records a bet for them, builds MainActivity and clicks the offers radio
 * button. The static helpers find the OfferFragment among the activity's fragments, then a child
 * page by class, then that page's pull-to-refresh list, so the test can wait for rows and read
 * them. The main looper is idled after the tab click and after switchTab so that work they post
 * has run before the assertions.
 */
package com.tech.hope.lottery.offer;

import static com.tech.hope.lottery.mine.buyingplan.BuyingPlanTest.awaitRows;
import static com.tech.hope.lottery.mine.buyingplan.BuyingPlanTest.text;
import static com.tech.hope.lottery.mine.level.MemberLevelTest.bet;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.lottery.MainActivity;
import com.tech.hope.lottery.mine.activitycenter.ActivityListFragment;
import com.tech.hope.lottery.mine.activitycenter.PrizeRecordingFragment;
import com.tech.jingcai.lottery.R;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The offers tab of the main screen: promotions and rewards from the server. */
@RunWith(RobolectricTestRunner.class)
public class OfferFragmentTest {

    /**
     * Supplies the server the app talks to, its state, and the logIn helper used below.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void theTabListsPromotionsOpensTheRewardsAndTheMainScreenSelectsItsSubTab() throws Exception {
        ServerState.User user = rule.logIn("offered", "0");
        // The bet is written into the server state before the activity is built, so the pages load
        // data that already include it; the "+18" asserted below rests on this setup.
        bet(rule.server.state, user, "1000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_rb_offer).performClick();
        // Runs the work posted by the click; without it, find may not see the OfferFragment yet.
        shadowOf(Looper.getMainLooper()).idle();
        OfferFragment offers = find(main);

        ListView promotions = list(offers, ActivityListFragment.class);
        // Header views come before the data rows in a ListView, so headers plus 4 means four
        // promotions are bound, and the first promotion is at index getHeaderViewsCount().
        awaitRows(promotions, promotions.getHeaderViewsCount() + 4);
        View first = promotions.getAdapter().getView(promotions.getHeaderViewsCount(), null, promotions);
        assertEquals("等级俸禄", text(first, R.id.item_activitycenter_applyfor_title));

        // A promotion's reward-records button shows the rewards sub-tab with the user's level gift.
        first.findViewById(R.id.item_activitycenter_applyfor_recording).performClick();
        // The rewards page and its view appear after the click, and list returns null until both
        // exist, so polling is needed.
        await(() -> list(offers, PrizeRecordingFragment.class) != null);
        ListView prizes = list(offers, PrizeRecordingFragment.class);
        awaitRows(prizes, prizes.getHeaderViewsCount() + 1);
        assertEquals("+18", text(prizes.getAdapter().getView(prizes.getHeaderViewsCount(), null, prizes), R.id.item_prize_amount));

        // The first page's offer entry goes through MainActivity.switchTab, back to the promotions.
        main.switchTab("offer");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) offers.getView().findViewById(R.id.offer_rb_offer)).isChecked());
        assertTrue(child(offers, ActivityListFragment.class).isVisible());
    }

    /**
     * Returns the first OfferFragment in the activity's fragment manager, or null if none is
     * attached; the test uses the result without a check, so a missing tab fails there.
     */
    private static OfferFragment find(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OfferFragment) {
                return (OfferFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Looks only in the offers fragment's child manager, not in deeper nested managers, and
     * returns null when no page of that class is present.
     */
    private static Fragment child(OfferFragment offers, Class<? extends Fragment> page) {
        for (Fragment fragment : offers.getChildFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Returning null while the page or its view is missing lets await poll it. Both pages use the
     * same list id; getRefreshableView yields the inner ListView that holds the header and data
     * rows.
     */
    private static ListView list(OfferFragment offers, Class<? extends Fragment> page) {
        Fragment fragment = child(offers, page);
        if (fragment == null || fragment.getView() == null) {
            return null;
        }
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.recording_account_listview)).getRefreshableView();
    }
}
