/*
 * Passes each animated value to HeadZoomScrollView.setZoom; the animator must produce Float
 * values, or the cast throws ClassCastException.
 */
package com.tech.hope.widget;

import android.animation.ValueAnimator;

class ZoomAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final HeadZoomScrollView zoomView;

    ZoomAnimatorListener(HeadZoomScrollView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        zoomView.setZoom(((Float) animation.getAnimatedValue()).floatValue());
    }
}
