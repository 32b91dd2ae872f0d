/*
 * Moves the row with scrollX. The content is laid out at x=0 and the menu just past the right
 * edge, so scrolling right by up to the menu width brings the menu in. Touches are tracked from
 * the down event. A horizontal move past the touch slop takes the gesture away from the children
 * and the parent list. On release, the row animates to fully open or fully closed. Only one
 * animator runs at a time, because each new open or close cancels the previous one.
 */
package com.tech.hope.lottery.mine.message;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row that slides left to show its menu. The first child is the content and fills the
 * width; the other children are the menu, laid out to the right of it. Dragging past half of the
 * menu width opens it, otherwise it closes again; close() closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Length of each open or close animation, in milliseconds.
     */
    private static final int ANIMATION_DURATION = 200;

    /**
     * The touch handlers read this to decide whether a tap should close the row; within this class
     * it is cleared only in close() when the row is already at rest.
     */
    boolean opened = false;
    private boolean swipeEnable = true;
    /**
     * Minimum horizontal travel, in pixels, before a move counts as a swipe.
     */
    private final int touchSlop;
    /**
     * downX, downY and downScrollX record the finger and scroll position at the down event; every
     * drag step is computed from them.
     */
    private float downX;
    private float downY;
    private int downScrollX;
    private boolean dragging = false;
    /**
     * The running open or close animation, if any; it is cancelled whenever a new gesture or
     * animation starts.
     */
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    /**
     * The menu width is the sum of the measured widths of the visible children after the first.
     * For buttons of 80 and 120 px this is 200, the farthest the row can scroll. It is valid only
     * after measuring.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The given width is used whatever the spec mode, so the row always takes the full offered
        // width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // The content gets exactly the row width. Menu children are limited to at most the row
            // width and then follow their own layout width, so wrap_content buttons keep their
            // natural width.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, lp.width);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        // Menu items that only wrap their content are stretched to the row height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only children whose height differs are measured again, and their width from the
            // first pass is reused.
            if (child.getVisibility() != GONE && child.getMeasuredHeight() != getMeasuredHeight()) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children sit side by side from x=0. With a width of 1080 and a 200 px menu, the menu
        // occupies 1080..1280 and is fully visible at scrollX 200.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When swiping is disabled, nothing is intercepted and the children receive every touch.
        if (!swipeEnable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is recorded here as well, because once interception returns
                // true, onTouchEvent receives moves without a down of its own.
                startDrag(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture from the child. The disallow
                // request stops the parent list from scrolling vertically while the row slides.
                if (isHorizontalDrag(event)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row closes the menu instead of clicking.
                if (opened && event.getX() < getWidth() - getScrollX()) {
                    close();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                // Returning true on down makes the later events of this gesture arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // This covers touches that no child consumed, which never passed through the
                // horizontal-drag check in onInterceptTouchEvent.
                if (!dragging && isHorizontalDrag(event)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left increases the scroll. With downScrollX 0, downX 500
                    // and the finger at 380, x is 120, which is then clamped to 0..menu width.
                    int x = downScrollX + (int) (downX - event.getX());
                    scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel is handled like up, so an interrupted drag still settles fully open or fully
            // closed.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // With a 200 px menu, releasing at scroll 101 opens the menu and releasing at
                    // 100 closes it.
                    if (getScrollX() > getMenuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                } else if (opened) {
                    close();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startDrag(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        downScrollX = getScrollX();
        dragging = false;
        // An animation in flight stops at the scroll just recorded, so the finger continues from
        // where the row currently is.
        if (animator != null) {
            animator.cancel();
        }
    }

    private boolean isHorizontalDrag(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        // A move counts as horizontal only beyond the slop and when it is wider than it is tall;
        // dx 20 with dy 30 does not count.
        return dx > touchSlop && dx > Math.abs(event.getY() - downY);
    }

    /**
     * Slides the menu fully into view.
     */
    void open() {
        if (animator != null) {
            animator.cancel();
        }
        // The animation starts from the current scroll, so a half-dragged row covers only the
        // remaining distance in the same duration.
        animator = ValueAnimator.ofInt(getScrollX(), getMenuWidth());
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new SwipeMenuOpenUpdateListener(this));
        animator.addListener(new SwipeMenuOpenEndListener(this));
        animator.start();
    }

    /**
     * Closes the menu; a row that is already closed stays as it is.
     */
    public void close() {
        if (animator != null) {
            animator.cancel();
        }
        // A row already at rest needs no animation; only the flag is cleared.
        if (getScrollX() == 0) {
            opened = false;
            return;
        }
        animator = ValueAnimator.ofInt(getScrollX(), 0);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new SwipeMenuCloseUpdateListener(this));
        animator.addListener(new SwipeMenuCloseEndListener(this));
        animator.start();
    }
}
