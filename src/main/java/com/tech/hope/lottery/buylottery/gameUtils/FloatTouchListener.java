/*
 * Moves a floating view inside a FrameLayout by rewriting its layout params. ACTION_DOWN records
 * where the finger grabbed the view. Moves past the touch slop switch to top-left margins that
 * follow the finger, clamped to the area. On release, settle snaps the view to the nearer side
 * edge, anchors it to the top or bottom by its half, and reports a PosType change. Taps return
 * false throughout, so the view's own touch handling still gets them.
 */
package com.tech.hope.lottery.buylottery.gameUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 拖动悬浮球: 拖动时跟随手指, 松手后贴到左右边缘, 上半屏时靠上边定位(向下展开), 下半屏时靠下边
 * 定位(向上展开), 这样展开时主按钮不动。一次轻点不算拖动, 交给按钮自己处理。
 */
public class FloatTouchListener implements View.OnTouchListener {

    public enum PosType {
        TOP_TO_BOTTOM,
        BOTTOM_TO_TOP
    }

    public interface OnPosTypeChangeListener {
        void onPosTypeChanged(PosType type);
    }

    private final Rect windowRect;
    private final View floatView;
    private final FrameLayout.LayoutParams params;
    private final int offsetY;
    private final int edgeMargin;
    private final int touchSlop;
    /**
     * Comparing landscape with startedLandscape decides whether windowRect's width and height are
     * swapped.
     */
    private final boolean startedLandscape;
    private boolean landscape;
    /**
     * Matches the initial bottom-right placement, so no callback fires until the ball settles in
     * the upper half.
     */
    private PosType posType = PosType.BOTTOM_TO_TOP;
    private OnPosTypeChangeListener listener;
    private float downX, downY, grabX, grabY;
    private boolean dragging;

    /**
     * windowRect is the layer's area on screen, offsetY its top; the ball starts at the right edge,
     * a quarter of the height above the bottom.
     */
    public FloatTouchListener(Context context, Rect windowRect, View floatView, FrameLayout.LayoutParams params,
                              int offsetY, int edgeMargin) {
        this.windowRect = windowRect;
        this.floatView = floatView;
        this.params = params;
        this.offsetY = offsetY;
        this.edgeMargin = edgeMargin;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        startedLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        landscape = startedLandscape;
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.setMargins(0, 0, edgeMargin, windowRect.height() / 4);
        floatView.setLayoutParams(params);
    }

    public void setOnPosTypeChangeListener(OnPosTypeChangeListener listener) {
        this.listener = listener;
    }

    /** After a rotation the area's sides swap; the ball is kept in its half. */
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        // Example: area height 1000 and ball height 100 give a limit of 400 for both margins.
        int limit = Math.max(0, areaHeight() / 2 - floatView.getHeight());
        params.topMargin = Math.min(params.topMargin, limit);
        params.bottomMargin = Math.min(params.bottomMargin, limit);
        floatView.setLayoutParams(params);
    }

    private int areaWidth() {
        // windowRect is taken once; after turning away from the starting orientation, its height
        // serves as the width and its width as the height.
        return landscape == startedLandscape ? windowRect.width() : windowRect.height();
    }

    private int areaHeight() {
        return landscape == startedLandscape ? windowRect.height() : windowRect.width();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                grabX = downX - windowRect.left - floatView.getLeft();
                // The grab offset is the finger's spot inside the view, so dragging does not jump
                // the view's corner under the finger.
                grabY = downY - offsetY - floatView.getTop();
                dragging = false;
                // Returning false lets the button get the down event too, which it needs to see a
                // tap.
                return false;
            case MotionEvent.ACTION_MOVE:
                // While the button is expanded a drag never starts, so finger moves over its items
                // stay taps.
                boolean open = v instanceof AllAngleExpandableButton && ((AllAngleExpandableButton) v).getExpanded();
                // Until the finger leaves a circle of touchSlop radius, the gesture stays a tap.
                if (!dragging && (open || Math.hypot(event.getRawX() - downX, event.getRawY() - downY) < touchSlop)) {
                    return false;
                }
                dragging = true;
                int left = (int) (event.getRawX() - windowRect.left - grabX);
                int top = (int) (event.getRawY() - offsetY - grabY);
                // Top-left anchoring makes the margins plain coordinates while dragging.
                params.gravity = Gravity.TOP | Gravity.LEFT;
                // Example: area width 1080, view width 100, finger at 1050 with a grab of 20 gives
                // 1030, clamped to 980.
                params.setMargins(Math.max(0, Math.min(left, areaWidth() - floatView.getWidth())),
                        Math.max(0, Math.min(top, areaHeight() - floatView.getHeight())), 0, 0);
                floatView.setLayoutParams(params);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap returns false so the button gets its ACTION_UP; a drag is consumed and
                // then settled.
                if (dragging) {
                    dragging = false;
                    settle(params.leftMargin, params.topMargin);
                    return true;
                }
                return false;
            default:
                // Other actions are consumed only during a drag.
                return dragging;
        }
    }

    private void settle(int left, int top) {
        int width = floatView.getWidth();
        int height = floatView.getHeight();
        // The view's centre picks the side: left 300 and width 100 in a 1080 area give a centre of
        // 350, below 540, so it goes left.
        boolean toLeft = left + width / 2 < areaWidth() / 2;
        boolean upper = top + height / 2 < areaHeight() / 2;
        params.gravity = (toLeft ? Gravity.LEFT : Gravity.RIGHT) | (upper ? Gravity.TOP : Gravity.BOTTOM);
        // Bottom anchoring turns top into a bottom margin: area 1920, top 1500, height 100 give
        // 320, so the view stays where it was dropped vertically.
        params.setMargins(toLeft ? edgeMargin : 0, upper ? top : 0, toLeft ? 0 : edgeMargin,
                upper ? 0 : areaHeight() - top - height);
        floatView.setLayoutParams(params);
        PosType type = upper ? PosType.TOP_TO_BOTTOM : PosType.BOTTOM_TO_TOP;
        // The listener fires only when the half changes, not on every drop.
        if (type != posType) {
            posType = type;
            if (listener != null) {
                listener.onPosTypeChanged(type);
            }
        }
    }
}
