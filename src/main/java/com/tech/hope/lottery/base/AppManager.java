/*
 * Singleton registry that tracks activities in four separate lists of weak references (general,
 * tab, float and extra) so they can be finished by group. Callers wrap an activity in a
 * WeakReference and pass it to the matching add method. Each finish method finishes every activity
 * still reachable and then empties its list. exitApp finishes all four groups and then ends the
 * process.
 */
package com.tech.hope.lottery.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class AppManager {

    /**
     * Weak references let tracked activities be garbage-collected after they are destroyed without
     * first being removed from these lists.
     */
    private List<WeakReference<Activity>> activities = new LinkedList<>();
    private List<WeakReference<Activity>> tabActivities = new LinkedList<>();
    private List<WeakReference<Activity>> floatActivities = new LinkedList<>();
    private List<WeakReference<Activity>> extraActivities = new LinkedList<>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * Finishes each group in turn, then calls System.exit(0), which ends the process.
     */
    public void exitApp() {
        finishActivities();
        finishTabActivities();
        finishFloatActivities();
        finishExtraActivities();
        System.exit(0);
        System.gc();
    }

    public void finishActivities() {
        try {
            for (WeakReference<Activity> activity : activities) {
                // Skips null entries and activities already collected, whose get() returns null.
                if (null != activity && null != activity.get()) {
                    activity.get().finish();
                }
            }
            // Reached only if the loop did not throw; on an exception the list keeps its entries
            // and the error is only printed.
            activities.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishFloatActivities() {
        try {
            for (WeakReference<Activity> activity : floatActivities) {
                if (null != activity && null != activity.get()) {
                    activity.get().finish();
                }
            }
            floatActivities.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // tab条目
    public void addTabActivity(WeakReference<Activity> activity) {

        if (tabActivities != null) {
            tabActivities.add(activity);
        }
    }

    public void finishTabActivities() {
        try {
            for (WeakReference<Activity> activity : tabActivities) {
                if (null != activity && null != activity.get()) {
                    activity.get().finish();
                }
            }
            tabActivities.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishExtraActivities() {
        try {
            for (WeakReference<Activity> activity : extraActivities) {
                if (null != activity && null != activity.get()) {
                    activity.get().finish();
                }
            }
            extraActivities.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 浮层
    public void addFloatActivity(WeakReference<Activity> activity) {
        if (floatActivities != null) {
            floatActivities.add(activity);
        }
    }

    //额外的Activity
    public void addExtraActivity(WeakReference<Activity> activity) {
        if (extraActivities != null) {
            extraActivities.add(activity);
        }
    }

    // Activities
    public void addActivity(WeakReference<Activity> activity) {

        activities.add(activity);
    }
}
