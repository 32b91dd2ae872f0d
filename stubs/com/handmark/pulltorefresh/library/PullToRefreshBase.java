// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh): a vertical layout
// of header label, refreshable view and footer label. Pulling down while the view is at its top
// (or up while at its end) opens the header (footer); released past the threshold it starts
// refreshing and calls the listener's b (pull down) or a (pull up). setRefreshComplete(true) ends it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, BOTH
    }

    /** Told when a pull past the threshold starts refreshing. */
    public interface OnRefreshListener2<V extends View> {

        /** Pulled up at the end (load more). */
        void a(PullToRefreshBase<V> refreshView);

        /** Pulled down at the start (refresh). */
        void b(PullToRefreshBase<V> refreshView);
    }

    /** OnRefreshListener2 under the obfuscated name that some listeners implement. */
    public interface c_2<V extends View> extends OnRefreshListener2<V> {
    }

    static class LoadingLabel extends TextView implements a_2 {
        private CharSequence pullLabel, releaseLabel, refreshingLabel;

        LoadingLabel(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
            super(context);
            pullLabel = pull;
            releaseLabel = release;
            refreshingLabel = refreshing;
            setGravity(Gravity.CENTER);
            setVisibility(GONE);
        }

        @Override
        public void setPullLabel(CharSequence label) {
            pullLabel = label;
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
        }

        @Override
        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }

        void show(int height, boolean refreshing, boolean pastThreshold) {
            setText(refreshing ? refreshingLabel : pastThreshold ? releaseLabel : pullLabel);
            getLayoutParams().height = height;
            setVisibility(height > 0 ? VISIBLE : GONE);
            requestLayout();
        }
    }

    private final T refreshableView;
    private final LoadingLabel header, footer;
    private final int threshold, touchSlop;
    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> listener;
    private boolean refreshing, dragging, fromStart;
    private float downY;
    private int pulled;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LoadingLabel(context, "下拉刷新", "松开刷新", "正在刷新...");
        footer = new LoadingLabel(context, "上拉加载更多", "松开加载", "正在加载...");
        refreshableView = createRefreshableView(context);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** The labels of the header for b(true, false), of the footer for b(false, true). */
    public a_2 b(boolean start, boolean end) {
        return start ? header : footer;
    }

    /** Shows the header refreshing and calls the listener's b, as a pull down would. */
    public void setRefreshing() {
        startRefresh(true);
    }

    /** true ends the refresh: header and footer close and pulls work again. */
    public void setRefreshComplete(boolean complete) {
        if (complete) {
            refreshing = false;
            header.show(0, false, false);
            footer.show(0, false, false);
        }
    }

    private void startRefresh(boolean start) {
        refreshing = true;
        (start ? header : footer).show(threshold, true, true);
        if (listener != null) {
            if (start) {
                listener.b(this);
            } else {
                listener.a(this);
            }
        }
    }

    private void startDragIfPulled(float dy) {
        pulled = 0;
        if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
            dragging = true;
            fromStart = true;
        } else if (dy < -touchSlop && !refreshableView.canScrollVertically(1)) {
            dragging = true;
            fromStart = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            startDragIfPulled(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev.getY() - downY);
                }
                if (dragging) {
                    float distance = fromStart ? ev.getY() - downY : downY - ev.getY();
                    pulled = (int) Math.min(Math.max(distance, 0) / 2, threshold * 2);
                    (fromStart ? header : footer).show(pulled, false, pulled >= threshold);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (pulled >= threshold) {
                        startRefresh(fromStart);
                    } else {
                        (fromStart ? header : footer).show(0, false, false);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
