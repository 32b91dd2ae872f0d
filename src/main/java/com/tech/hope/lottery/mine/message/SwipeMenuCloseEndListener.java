/*
 * Marks the swipe menu layout as closed when the closing animation ends, so opened changes only
 * after the slide finishes.
 */
package com.tech.hope.lottery.mine.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwipeMenuCloseEndListener extends AnimatorListenerAdapter {
    final SwipeMenuLayout swipeMenuLayout;

    SwipeMenuCloseEndListener(SwipeMenuLayout swipeMenuLayout) {
        this.swipeMenuLayout = swipeMenuLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        swipeMenuLayout.opened = false;
    }
}
