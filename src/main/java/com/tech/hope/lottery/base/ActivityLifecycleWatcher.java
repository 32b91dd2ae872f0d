/*
 * Locks activities other than GameWebViewActivity to portrait and keeps the shared static
 * startedActivityCount of started non-game activities. It hides or shows the float window named
 * "old" as that count changes. When an activity resumes while MainApplication.inBackground is set
 * (by onTrimMemory or the screen-off receiver), it clears the flag, refreshes the lottery list and
 * shows the window again.
 */
package com.tech.hope.lottery.base;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import app.lottery.timer.LotteryTimerManager;
import app.util.Logger;

import com.tech.hope.lottery.buylottery.game.GameWebViewActivity;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;

class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {

    final MainApplication app;

    ActivityLifecycleWatcher(MainApplication application) {
        app = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // GameWebViewActivity is not forced to portrait, and it is also left out of the counters
        // below.
        if (null != activity && !(activity instanceof GameWebViewActivity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (null != activity && !(activity instanceof GameWebViewActivity)) {
            ++MainApplication.startedActivityCount;
        }
    }

    @Override
    public void onActivityResumed(Activity arg0) {
        // Runs for any resumed activity, including GameWebViewActivity, but only once per
        // background period because the flag is cleared first.
        if (app.inBackground) {
            app.inBackground = false;
            Logger.debug("MainApplication", "APP回到前台");
            LotteryTimerManager.getInstance().refreshLotteryList();
            IFloatWindow floatWindow = FloatWindow.get("old");
            if (floatWindow != null) {
                floatWindow.show();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (null != activity && !(activity instanceof GameWebViewActivity)) {
            --MainApplication.startedActivityCount;
            // Example: with two started activities the first stop takes the count from 2 to 1 and
            // the window is shown; the second stop brings it to 0 and the window is hidden.
            if (MainApplication.startedActivityCount == 0) {
                //等于0 说明 Activity 都切换到 background，APP切到后台
                IFloatWindow floatWindow = FloatWindow.get("old");
                if (floatWindow != null) {
                    floatWindow.hide();
                }
            } else {
                IFloatWindow floatWindow = FloatWindow.get("old");
                if (floatWindow != null) {
                    floatWindow.show();
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity arg0, Bundle arg1) {

    }

    @Override
    public void onActivityPaused(Activity arg0) {

    }

    @Override
    public void onActivityDestroyed(Activity arg0) {


    }
}
