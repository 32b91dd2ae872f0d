/*
 * Application entry point that installs MultiDex and then, on creation, sets up the HTTP client,
 * the user, domain and config preferences, screen and connectivity receivers, the activity
 * lifecycle watcher, the crash handler and the X5 web kernel. It shares startedActivityCount and
 * inBackground with ActivityLifecycleWatcher. onTrimMemory and the screen-off broadcast mark the
 * app as in background, stop the lottery timer and hide the "old" float window; the next resumed
 * activity clears the flag and refreshes. onTerminate unregisters the receivers, destroys three
 * named float windows and finishes all tracked activities through AppManager.
 */
package com.tech.hope.lottery.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import app.network.HttpClientManager;
import app.lottery.timer.LotteryTimerManager;
import app.util.Logger;

import com.tech.hope.exception.CrashHandler;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.device.SoundPlayer;
import com.tencent.smtt.sdk.QbSdk;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;

public class MainApplication extends MultiDexApplication {

    private BroadcastReceiver screenReceiver;
    private NetworkBroadcastReceiver networkReceiver;
    /**
     * Count of currently started activities other than GameWebViewActivity, changed by
     * ActivityLifecycleWatcher and read by ScreenReceiver on unlock.
     */
    static int startedActivityCount = 0;
    /**
     * Set by a memory trim at UI-hidden level or by screen off, and cleared by
     * ActivityLifecycleWatcher on the next resume, which then refreshes the lottery list.
     */
    boolean inBackground = false;

    /**
     * setup components
     */
    private void initComponents() {
        //init Component
        HttpClientManager.getInstance(MainApplication.this);
        AppPreferences.getInstance().initUserPrefs(this);
        AppPreferences.getInstance().initDomainPrefs(this);
        AppPreferences.getInstance().initConfigPrefs(this);
        // Preferences are initialised before the receivers and the lifecycle watcher are
        // registered, so callbacks such as onTrimMemory, which reads isVolBetting, find them set
        // up.
        registerScreenReceiver();
        registerNetworkReceiver();
        registerActivityCallbacks();
        CrashHandler.getInstance().init(this);
        //设置腾讯x5初始化回调
        initX5();
    }

    private void initX5() {
        QbSdk.PreInitCallback cb = new X5InitCallback(this);
        Context context = getApplicationContext();
        // x5内核初始化接口
        QbSdk.initX5Environment(context, cb);
    }


    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleWatcher(this));
    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkBroadcastReceiver();
        registerReceiver(networkReceiver, filter);
    }

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        screenReceiver = new ScreenReceiver();
        registerReceiver(screenReceiver, filter);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext so that classes in secondary dex files can be
        // loaded before onCreate runs.
        MultiDex.install(MainApplication.this); // MultiDex 分包
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("MainApplication", "Application onCreate()");
        initComponents();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
        Logger.debug("MainApplication", "Application onLowMemory()");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger.debug("MainApplication", "Application onTerminate()");
        // 程序终止的时候执行
        if (null != screenReceiver) {
            unregisterReceiver(screenReceiver);
        }
        if (null != networkReceiver) {
            unregisterReceiver(networkReceiver);
        }
        FloatWindow.destroy("old");
        FloatWindow.destroy("cancel");
        FloatWindow.destroy("cancel2");
        AppManager.getInstance().exitApp();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.debug("MainApplication", "Application onTrimMemory()");
        // Only levels from TRIM_MEMORY_UI_HIDDEN (20) upward, reported once the UI is no longer
        // visible, count as going to the background; for example, level 15
        // (TRIM_MEMORY_RUNNING_CRITICAL) returns here.
        if (level < TRIM_MEMORY_UI_HIDDEN) {
            return;
        }
        // 程序在内存清理的时候执行
        Logger.debug("MainApplication", "APP回到了后台");
        LotteryTimerManager.getInstance().resetStatus();
        // The sound player is released only when isVolBetting() reports true.
        if (AppPreferences.getInstance().isVolBetting()) {
            SoundPlayer.getInstance(this).release();
        }
        LotteryTimerManager.getInstance().stopTimer();
        IFloatWindow floatWindow = FloatWindow.get("old");
        if (floatWindow != null && floatWindow.isShowing()) {
            floatWindow.hide();
        }
        inBackground = true;
    }

    private class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                //亮屏
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                //黑屏
                Logger.debug("MainApplication", "APP进入黑屏模式");
                // Screen off runs the same background steps as onTrimMemory, except that the sound
                // player is kept.
                LotteryTimerManager.getInstance().resetStatus();
                LotteryTimerManager.getInstance().stopTimer();
                inBackground = true;
                IFloatWindow floatWindow = FloatWindow.get("old");
                if (floatWindow != null && floatWindow.isShowing()) {
                    floatWindow.hide();
                }
            }
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                //解锁
                IFloatWindow floatWindow = FloatWindow.get("old");
                // After unlock the window reappears only when it is hidden and at least one
                // counted activity is still started, so it stays hidden if the app had no visible
                // activity.
                if (floatWindow != null && !floatWindow.isShowing() && startedActivityCount > 0) {
                    floatWindow.show();
                }
            }
        }
    }
}
