/*
 * Walks the app from the launcher on a 360 by 740 dp configuration with native graphics, so views
 * get real laid-out sizes. Controls are tapped with down and up touch events sent to the window at
 * their centres, not with performClick. After each screen opens, check walks its whole view tree.
 * Every visible view that is clickable and has a click listener must have a size. Outside a
 * scrolling container, its centre must also lie in the window, and the hit search in touched must
 * land on it or inside it. tap makes the same reach check after scrolling the view in.
 */
package com.tech.hope.lottery;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import app.lottery.timer.LotteryTimerManager;

import com.tech.hope.lottery.buylottery.LotteryHallTest;
import com.tech.hope.lottery.buylottery.betting.BuyLotteryActivity;
import com.tech.hope.lottery.buylottery.betting.PlaceBetTest;
import com.tech.hope.lottery.firstpage.championship.ChampionshipActivity;
import com.tech.hope.lottery.mine.agent.AgentSystemActivity;
import com.tech.hope.lottery.mine.login.FindPasswordActivity;
import com.tech.hope.lottery.mine.login.LoginActivity;
import com.tech.hope.lottery.mine.login.RegisterActivity;
import com.tech.hope.lottery.mine.recording.BettingRecordingActivity;
import com.tech.hope.lottery.mine.setting.AccountAndSafeActivity;
import com.tech.hope.lottery.mine.setting.SettingActivity;
import com.tech.hope.recharge.RechargeActivity;
import com.tech.jingcai.lottery.R;

import java.time.Duration;

import lottery.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * On a phone of 360 by 740 dp, from the launcher, by touches at the centre of each control: every
 * tappable control of the screens on the way has a size, lies on the screen (or in a view that
 * scrolls) and is the view that a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SmallScreenWalkTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void everyControlOnTheWayIsOnTheScreenAndTakesATouch() throws Exception {
        MainActivity main = start();
        // Before logging in: the login screen from the first page, then the find-password and
        // register screens from the login screen.
        LoginActivity login = tapTo(main, R.id.firstpage_login, LoginActivity.class);
        tapTo(login, R.id.mine_login_find_pwd, FindPasswordActivity.class);
        tapTo(login, R.id.mine_login_btn_register, RegisterActivity.class);

        // After logging in, the main screen is built again so the second walk starts with the
        // account's session.
        rule.logIn("walker", "100").type = 2;
        // Waits past a draw of the first lottery that is due within 25 s, so the issue bet on at
        // the end stays open during the walk.
        LotteryHallTest.awayFromDraw(0);
        // The timer manager is a singleton that can still hold a list from an earlier test in this
        // JVM, so the list is asked for again before the hall is opened.
        LotteryTimerManager.getInstance().refreshLotteryList();
        main = start();
        tapTo(main, R.id.firstpage_recharge_withdraw, RechargeActivity.class);
        tapTo(main, R.id.firstpage_championship, ChampionshipActivity.class);
        // Each of the other four tabs is tapped and the whole window checked, so the controls of
        // whichever fragment that tab shows are covered.
        for (int tab : new int[] {R.id.main_rb_buy, R.id.main_rb_lottery, R.id.main_rb_offer, R.id.main_rb_mine}) {
            tap(main.findViewById(tab));
            check(main.getWindow().getDecorView());
        }
        SettingActivity setting = tapTo(main, R.id.fragment_mine_setting, SettingActivity.class);
        tapTo(setting, R.id.setting_account_safe_layout, AccountAndSafeActivity.class);
        tapTo(main, R.id.fragment_mine_bet_recording, BettingRecordingActivity.class);
        tapTo(main, R.id.fragment_mine_agent_system, AgentSystemActivity.class);

        tap(main.findViewById(R.id.main_rb_buy));
        AdapterView<?> hall = main.findViewById(R.id.fragment_buylottery_gridview);
        // The hall's grid fills from the server asynchronously; the first lottery can only be
        // tapped once it has a child view.
        await(() -> hall.getChildCount() > 0);
        tap(hall.getChildAt(0));
        BuyLotteryActivity buy = opened(main, BuyLotteryActivity.class);
        GridView digits = PlaceBetTest.row(buy, 0);
        // The fourth number of the first row of picks.
        tap(digits.getChildAt(3));
        tap(buy.findViewById(R.id.buylottery_bottom_sure));
        // The bottom confirm button opens a dialog; its decor view is a window of its own, so it
        // is checked separately from the activity.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        check(confirm.getWindow().getDecorView());
    }

    private MainActivity start() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The idle lets work the new screen posted to the main looper run before its controls are
        // checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        check(main.getWindow().getDecorView());
        return main;
    }

    private <T extends Activity> T tapTo(Activity from, int control, Class<T> screen) {
        tap(from.findViewById(control));
        return opened(from, screen);
    }

    /**
     * The screen comes from PlaceBetTest.next; the looper is idled so its posted work and layout
     * are done before its window is checked.
     */
    private <T extends Activity> T opened(Activity from, Class<T> screen) {
        T opened = PlaceBetTest.next(from, screen);
        shadowOf(Looper.getMainLooper()).idle();
        check(opened.getWindow().getDecorView());
        return opened;
    }

    /** A scroll that brings the view in, then a touch, down and up, at its centre, given to its window as a finger gives it. */
    private static void tap(View view) {
        // With immediate set to true, scrolling parents bring the whole view into sight without
        // animation, so a control below the fold is moved into the window before the reach check.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        View root = view.getRootView();
        // Checked before the touch, so a covered or off-screen control fails with its name instead
        // of as a tap that silently did nothing.
        assertReachable(root, view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates: a 320 by 48 view at (20, 600) is touched at (180,
        // 624).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events go to the root, so the normal dispatch decides who gets them, including any
        // view covering the target. The up event is 50 ms after the down, well under the
        // long-press timeout, so it counts as a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // 500 ms of looper time lets the click posted on the up event run, along with any screen
        // start or animation it causes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Each tappable view shown in the window: sized, on the screen unless it scrolls, reached by a touch. */
    private static void check(View root) {
        check(root, root, false);
    }

    private static void check(View root, View view, boolean scrolls) {
        // An invisible or fully transparent view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
            return;
        }
        // Only views that act on a tap are checked: clickable, with a click listener set.
        if (view.isClickable() && view.hasOnClickListeners()) {
            // Inside a scrolling container a control may lie outside the window for now, so only
            // its size is required; tap scrolls it in before touching it.
            if (scrolls) {
                assertTrue(name(view) + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            } else {
                assertReachable(root, view);
            }
        }
        if (view instanceof ViewGroup) {
            // Once inside any scrolling type, every deeper descendant is treated as scrolling too.
            boolean inner = scrolls || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof AbsListView || view instanceof android.support.v4.widget.NestedScrollView
                    || view instanceof android.support.v7.widget.RecyclerView || view instanceof android.support.v4.view.ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(root, ((ViewGroup) view).getChildAt(i), inner);
            }
        }
    }

    private static void assertReachable(View root, View view) {
        String name = name(view);
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        // The root is the window's decor view, so its size bounds the window.
        assertTrue(name + " is off the screen", x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        View touched = touched(root, x, y);
        // touched returns an AdapterView even when the item under the point is not clickable
        // itself. If that AdapterView is the view's own parent, the item counts as reached, since
        // the AdapterView passes the tap on to the item.
        View v = touched instanceof AdapterView && view.getParent() == touched ? view : touched;
        // Climbs parents from the hit view. It stops at the checked view when the hit is that view
        // or inside it, and otherwise ends at null. For example, a hit on a text inside a
        // clickable row reaches the row.
        while (v != null && v != view) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertTrue(name + " is covered by " + (touched == null ? "nothing that takes a touch" : name(touched)), v == view);
    }

    /**
     * The view that takes a touch at x, y: the last drawn child under it that takes touches, as a
     * ViewGroup gives it. A view faded out to nothing (the mine tab's toolbar before a scroll) is
     * passed over: what it covers is what the user sees.
     */
    private static View touched(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Bounds are in window coordinates, matching the x and y computed from
        // getLocationInWindow.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0 || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are searched from last to first because later children draw on top, the
            // order in which a ViewGroup offers a touch.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View child = touched(((ViewGroup) view).getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        // When no child took the point, the view itself takes it only if it is clickable or an
        // AdapterView. Otherwise null lets the caller try earlier siblings.
        return view.isClickable() || view instanceof AdapterView ? view : null;
    }

    private static String name(View view) {
        // The resource entry name when the view has an id, for readable failure messages, and
        // otherwise its toString.
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
    }
}
