// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): a FrameLayout around one
// content view. Pulling down where the content is at its top shows a spinner header and, past the
// threshold, starts a refresh (listener.g.b and b.c_2.b); pulling up at the bottom loads more when
// that is enabled, or just over-scrolls. a(delayMillis) ends a refresh or load, a() starts one.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.j;
import com.scwang.smartrefresh.layout.b.c_2;
import com.scwang.smartrefresh.layout.c.d;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.g;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements j {

    /**
     * A plain ProgressBar stands in for the header, with no drawing of its own; the library shows
     * the header view set on it, or a default one, and animates it with the pull.
     */
    static class Header extends ProgressBar implements com.scwang.smartrefresh.layout.a.f {
        Header(Context context) {
            super(context);
        }
    }

    static class Footer extends ProgressBar implements com.scwang.smartrefresh.layout.a.g {
        Footer(Context context) {
            super(context);
        }
    }

    private final Header header;
    private final Footer footer;
    private final int threshold, indicatorSize, touchSlop;
    private g refreshListener;
    private c_2 multiListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true, enableLoadMore, enableWhenNotFull = true, enableOverScrollDrag = true;
    private boolean headerMovesContent = true, footerMovesContent = true;
    private boolean appBarAllowsRefresh = true, appBarAllowsLoadMore = true, boundToParent;
    /**
     * The maximum drag rate defaults to 2 here, while the library's default is 2.5.
     */
    private float maxDragRate = 2f, downY;
    private boolean dragging, pullingDown;
    private int offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = DensityUtil.dp2px(60);
        indicatorSize = DensityUtil.dp2px(30);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new Header(context);
        footer = new Footer(context);
        addView(header, new LayoutParams(indicatorSize, indicatorSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(footer, new LayoutParams(indicatorSize, indicatorSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        header.setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
    }

    /** The content: the first child that is not the header or footer, or null. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header && getChildAt(i) != footer) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Under a CoordinatorLayout, an AppBarLayout beside this layout decides when it may pull.
        if (!boundToParent && getParent() instanceof View) {
            boundToParent = true;
            d.a((View) getParent(), () -> this, (canRefresh, canLoadMore) -> {
                appBarAllowsRefresh = canRefresh;
                appBarAllowsLoadMore = canLoadMore;
            });
        }
    }

    /** Registers the listener whose b runs when a refresh starts. */
    public SmartRefreshLayout a(g listener) {
        refreshListener = listener;
        return this;
    }

    /** Registers the listener told of every move, release, state change, refresh and load. */
    public SmartRefreshLayout a(c_2 listener) {
        multiListener = listener;
        return this;
    }

    /** Starts a refresh as if pulled past the threshold; false when refresh is off or busy. */
    public boolean a() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    /** Ends the running refresh or load-more now. */
    public SmartRefreshLayout b() {
        finish();
        return this;
    }

    /** How far a pull may go, as a multiple of the threshold. */
    @Override
    public SmartRefreshLayout a(float rate) {
        maxDragRate = rate;
        return this;
    }

    /** Ends the running refresh or load-more after the given delay in milliseconds. */
    @Override
    public SmartRefreshLayout a(int delayed) {
        postDelayed(this::finish, delayed);
        return this;
    }

    /** Whether a pull up past the threshold loads more (off by default). */
    @Override
    public SmartRefreshLayout a(boolean enable) {
        enableLoadMore = enable;
        return this;
    }

    /** Whether the pull up works while the content is too short to scroll. */
    @Override
    public SmartRefreshLayout b(boolean enable) {
        enableWhenNotFull = enable;
        return this;
    }

    /** Whether an edge without refresh or load-more still follows the finger and springs back. */
    public SmartRefreshLayout d(boolean enable) {
        enableOverScrollDrag = enable;
        return this;
    }

    /** Whether the content moves down with the header. */
    public SmartRefreshLayout e(boolean enable) {
        headerMovesContent = enable;
        return this;
    }

    /** Whether the content moves up with the footer. */
    public SmartRefreshLayout f(boolean enable) {
        footerMovesContent = enable;
        return this;
    }

    /** Whether a pull down refreshes. */
    public SmartRefreshLayout g(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private boolean refreshAllowed() {
        return enableRefresh && appBarAllowsRefresh;
    }

    private boolean loadAllowed() {
        return enableLoadMore && appBarAllowsLoadMore;
    }

    private boolean canPull(boolean down) {
        if (state != RefreshState.None || !isEnabled()) {
            return false;
        }
        View content = content();
        if (down) {
            return (refreshAllowed() || enableOverScrollDrag) && (content == null || !content.canScrollVertically(-1));
        }
        boolean full = content != null && (content.canScrollVertically(-1) || content.canScrollVertically(1));
        return (loadAllowed() || enableOverScrollDrag) && (content == null || !content.canScrollVertically(1))
                && (full || enableWhenNotFull);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            startDragIfPulled(ev.getY() - downY);
        }
        return dragging;
    }

    private void startDragIfPulled(float dy) {
        if (Math.abs(dy) > touchSlop && canPull(dy > 0)) {
            dragging = true;
            pullingDown = dy > 0;
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev.getY() - downY);
                }
                if (dragging) {
                    int max = (int) (threshold * maxDragRate);
                    int pulled = (int) ((ev.getY() - downY) / 2);
                    // The pull is half the finger's travel and stops sharply at threshold times
                    // maxDragRate; the library damps it on a curve that nears that limit
                    // gradually.
                    moveTo(pullingDown ? Math.min(Math.max(pulled, 0), max) : Math.max(Math.min(pulled, 0), -max), true);
                    if (pullingDown && refreshAllowed()) {
                        setState(offset >= threshold ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    } else if (!pullingDown && loadAllowed()) {
                        setState(-offset >= threshold ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void release() {
        if (offset > 0 && multiListener != null) {
            multiListener.a(header, offset, threshold);
        } else if (offset < 0 && multiListener != null) {
            multiListener.a(footer, -offset, threshold);
        }
        if (offset >= threshold && refreshAllowed()) {
            startRefresh();
        } else if (-offset >= threshold && loadAllowed()) {
            setState(RefreshState.Loading);
            animateTo(-threshold);
            if (multiListener != null) {
                multiListener.b(footer, threshold, (int) (threshold * maxDragRate));
                multiListener.a((j) this);
            }
        } else {
            setState(RefreshState.None);
            animateTo(0);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateTo(threshold);
        if (multiListener != null) {
            multiListener.b(header, threshold, (int) (threshold * maxDragRate));
            multiListener.b(this);
        }
        if (refreshListener != null) {
            refreshListener.b(this);
        }
    }

    private void finish() {
        if (state == RefreshState.Refreshing) {
            if (multiListener != null) {
                multiListener.a(header, true);
            }
        } else if (state == RefreshState.Loading) {
            if (multiListener != null) {
                multiListener.a(footer, true);
            }
        } else {
            return;
        }
        // The state goes straight back to None here; the library first passes through a finish
        // state (RefreshFinish or LoadFinish) while the header or footer shows the result.
        setState(RefreshState.None);
        animateTo(0);
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (old != newState && multiListener != null) {
            multiListener.a(this, old, newState);
        }
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        // The spring-back takes a fixed 250 ms with the default interpolator; in the library both
        // the rebound duration and the interpolator can be set.
        animator.setDuration(250);
        animator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue(), false));
        animator.start();
    }

    private void moveTo(int newOffset, boolean isDragging) {
        int old = offset;
        offset = newOffset;
        View content = content();
        if (content != null) {
            content.setTranslationY(newOffset > 0 && headerMovesContent || newOffset < 0 && footerMovesContent ? newOffset : 0);
        }
        header.setVisibility(newOffset > 0 ? VISIBLE : INVISIBLE);
        header.setTranslationY((newOffset - indicatorSize) / 2f);
        footer.setVisibility(newOffset < 0 ? VISIBLE : INVISIBLE);
        footer.setTranslationY((newOffset + indicatorSize) / 2f);
        if (multiListener == null) {
            return;
        }
        int max = (int) (threshold * maxDragRate);
        if (newOffset > 0 || old > 0) {
            multiListener.a(header, isDragging, Math.max(newOffset, 0) / (float) threshold, Math.max(newOffset, 0), threshold, max);
        }
        if (newOffset < 0 || old < 0) {
            multiListener.a(footer, isDragging, Math.max(-newOffset, 0) / (float) threshold, Math.max(-newOffset, 0), threshold, max);
        }
    }
}
