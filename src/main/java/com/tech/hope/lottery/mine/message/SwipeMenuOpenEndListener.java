/*
 * Sets opened to true on the swipe menu layout when the opening animation ends, so the flag
 * changes only after the slide completes.
 */
package com.tech.hope.lottery.mine.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwipeMenuOpenEndListener extends AnimatorListenerAdapter {
    final SwipeMenuLayout swipeMenuLayout;

    SwipeMenuOpenEndListener(SwipeMenuLayout swipeMenuLayout) {
        this.swipeMenuLayout = swipeMenuLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        swipeMenuLayout.opened = true;
    }
}
