/*
 * Runs once after layout to measure the root layout's on-screen bounds and build the touch
 * listener that drags the floating button within them. It also registers a PosTypeListener so that
 * position changes reach the activity.
 */
package com.tech.hope.lottery.buylottery.game;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.tech.hope.lottery.buylottery.gameUtils.FloatTouchListener;

class GameLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    final GameWebViewActivity activity;

    GameLayoutListener(GameWebViewActivity gameWebViewActivity) {
        activity = gameWebViewActivity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onGlobalLayout() {
        // Removing itself first makes this a one-shot listener, so later layout passes do not
        // rebuild the touch listener.
        activity.floatLayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        activity.windowRect = new Rect();
        int[] location = new int[2];
        activity.rootLayout.getLocationOnScreen(location);
        // View sizes are only known after layout; e.g. a root at (0, 72) sized 1080×1848 gives the
        // rect (0, 72, 1080, 1920).
        activity.windowRect.set(location[0], location[1], location[0] + activity.rootLayout.getWidth(),
                activity.rootLayout.getHeight() + location[1]);
        activity.floatTouchListener = new FloatTouchListener(activity, activity.windowRect, activity.floatView, activity.floatLayoutParams,
                location[1], activity.edgeMargin);
        activity.floatTouchListener.setOnPosTypeChangeListener(new PosTypeListener(this));
        activity.expandButton.setOnTouchListener(activity.floatTouchListener);
    }
}
