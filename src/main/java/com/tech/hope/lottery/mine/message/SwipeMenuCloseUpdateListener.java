/*
 * Applies each animated value of the closing animation as the layout's horizontal scroll offset;
 * the animator must produce Integer values, or the cast fails.
 */
package com.tech.hope.lottery.mine.message;

import android.animation.ValueAnimator;

class SwipeMenuCloseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeMenuLayout swipeMenuLayout;

    SwipeMenuCloseUpdateListener(SwipeMenuLayout swipeMenuLayout) {
        this.swipeMenuLayout = swipeMenuLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        swipeMenuLayout.scrollTo((Integer)valueAnimator.getAnimatedValue(), 0);
    }
}
