/*
 * Stretches the first child of the scroll content while the user keeps dragging down at the top,
 * then animates it back when the finger lifts. onTouchEvent starts a zoom only once the scroll
 * position is 0, records the head's normal height, and passes half the drag distance to setZoom.
 * On release a ValueAnimator runs from the current zoom to 0 over 200 ms with a
 * ZoomAnimatorListener attached. headHeight, zoom and zoomAnimator are shared between touch
 * handling and that animation.
 */
package com.tech.hope.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 顶部下拉放大的ScrollView: 内容的第一个子控件是头部, 在顶部继续下拉时头部加高, 松手后由
 * ZoomAnimatorListener动画恢复原高度。
 */
public class HeadZoomScrollView extends ScrollView {
    private View headView;
    private int headHeight;
    private float startY;
    private boolean zooming;
    private float zoom;
    private ValueAnimator zoomAnimator;

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup
                && ((ViewGroup) getChildAt(0)).getChildCount() > 0) {
            headView = ((ViewGroup) getChildAt(0)).getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (!zooming) {
                        if (getScrollY() == 0) {
                            zooming = true;
                            startY = ev.getY();
                            // If a new drag starts while the return animation runs, the animation
                            // is cancelled and the earlier headHeight is kept. At that moment the
                            // head's height still includes part of the zoom, so reading
                            // getHeight() would make the stretched height the new base.
                            if (zoomAnimator != null && zoomAnimator.isRunning()) {
                                zoomAnimator.cancel();
                            } else {
                                headHeight = headView.getHeight();
                            }
                        }
                    } else if (ev.getY() > startY) {
                        // 下拉距离的一半用于加高头部
                        setZoom((ev.getY() - startY) * 0.5f);
                        // The move is consumed here and not passed on to ScrollView while the head
                        // is stretching.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (zooming) {
                        zooming = false;
                        ValueAnimator animator = ValueAnimator.ofFloat(zoom, 0f).setDuration(200);
                        animator.addUpdateListener(new ZoomAnimatorListener(this));
                        animator.start();
                        zoomAnimator = animator;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * @param zoom 头部在原高度上增加的像素
     */
    void setZoom(float zoom) {
        this.zoom = zoom;
        ViewGroup.LayoutParams params = headView.getLayoutParams();
        params.height = headHeight + (int) zoom;
        headView.setLayoutParams(params);
    }
}
