/*
 * Checks the app's start-up under Robolectric. The Application must install a CrashHandler as the
 * default uncaught-exception handler and register a NetworkBroadcastReceiver. The launcher's next
 * intent must build a portrait MainActivity, and each of its five bottom tabs must leave exactly
 * one visible fragment, of that tab's class. A second test presses back twice: the first press
 * only shows a toast, and the second must call System.exit with status 0. A temporary
 * SecurityManager turns that exit into an exception so the test JVM keeps running.
 */
package com.tech.hope.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.tech.hope.exception.CrashHandler;
import com.tech.hope.lottery.base.NetworkBroadcastReceiver;
import com.tech.hope.lottery.buylottery.LotteryLobbyFragment;
import com.tech.hope.lottery.firstpage.FirstPageFragment;
import com.tech.hope.lottery.minecallbacks.MineFragment;
import com.tech.hope.lottery.offer.OfferFragment;
import com.tech.hope.lottery.openlottery.OpenLotteryFragment;
import com.tech.jingcai.lottery.R;

import java.security.Permission;

import lottery.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The start: the application's set-up, the launcher, the main screen's five tabs and its exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit applies this rule around each test method, and both tests here run under it.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void theAppSetsUpAndTheMainScreenSwitchesBetweenItsFiveTabs() {
        Application app = RuntimeEnvironment.getApplication();
        // The Application is created before the test body runs, so its set-up is already done when
        // the handler's type is checked.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        boolean networkWatched = false;
        // Any one NetworkBroadcastReceiver among the registered receivers is enough; the |= keeps
        // the flag true once one is found.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            networkWatched |= receiver instanceof NetworkBroadcastReceiver;
        }
        assertTrue(networkWatched);

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // The main screen is built from the intent the launcher actually started, so it gets
        // whatever extras the launcher put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());

        // Pairs of a bottom radio button id and the fragment class that must be the only visible
        // one after it is clicked.
        Object[][] expected = {{R.id.main_rb_buy, LotteryLobbyFragment.class}, {R.id.main_rb_lottery, OpenLotteryFragment.class},
                {R.id.main_rb_offer, OfferFragment.class}, {R.id.main_rb_mine, MineFragment.class},
                {R.id.main_rb_firstPage, FirstPageFragment.class}};
        for (Object[] tab : expected) {
            main.findViewById((Integer) tab[0]).performClick();
            // Fragment transactions from the click are posted to the main looper; idling runs them
            // before the fragments are inspected.
            shadowOf(Looper.getMainLooper()).idle();
            int visible = 0;
            // Hidden fragments stay in the manager, so only visible ones are counted; a tab that
            // shows its fragment but leaves another one showing fails the count of 1.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    visible++;
                    assertEquals(tab[1], fragment.getClass());
                }
            }
            assertEquals(1, visible);
        }
    }

    @Test
    public void backPressedTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only warns: the toast text is checked and the activity must not be
        // finishing.
        main.onBackPressed();
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The previous manager is restored in the finally block, so later tests in the same JVM
        // run without this one.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }

            // Every other permission check passes, so the rest of the test, including restoring
            // the manager, runs unaffected.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onBackPressed();
            // Reached only if the second press returns without calling System.exit.
            fail("the second press exits");
        } catch (ExitCalled exit) {
            assertEquals(0, exit.status);
        } finally {
            System.setSecurityManager(before);
        }
    }

    /** What the app's exit would have ended the process with. */
    private static class ExitCalled extends SecurityException {
        /**
         * The status given to System.exit, read by the catch in backPressedTwiceExits.
         */
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }
}
