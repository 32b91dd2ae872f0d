/*
 * Scrolls the swipe menu layout horizontally to each value of the opening animation while keeping
 * vertical scroll at 0; the values must be Integers for the cast.
 */
package com.tech.hope.lottery.mine.message;

import android.animation.ValueAnimator;

class SwipeMenuOpenUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeMenuLayout swipeMenuLayout;

    SwipeMenuOpenUpdateListener(SwipeMenuLayout swipeMenuLayout) {
        this.swipeMenuLayout = swipeMenuLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        swipeMenuLayout.scrollTo((Integer)valueAnimator.getAnimatedValue(), 0);
    }
}
