/*
 * Custom view that places round icon items along a fan of angles and handles taps on them.
 * onMeasure computes each shown item's centre and sizes the view to fit, onDraw paints the icons
 * at those centres, and onTouchEvent maps a finger lift to an item index. Index 0 toggles
 * expansion through performClick. Other indexes collapse the fan and report the index to the
 * listener. expand and collapse change how many items are shown and request a new layout, so the
 * centres are recomputed for the new state.
 */
package com.tech.hope.lottery.buylottery.gameUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * 可展开的悬浮按钮: 第0项是主按钮, 点击展开或收起其余各项。展开时各项沿 startAngle 到 endAngle
 * 的方向排开(角度按数学方向, 90为向上, 270为向下), 主按钮留在视图靠展开反方向的一端, 所以
 * 按钮从哪边停靠(FloatTouchListener)就向另一边展开。
 */
public class AllAngleExpandableButton extends View {

    private List<FloatButtonItem> buttonDatas;
    private ButtonEventListener listener;
    private boolean expanded;
    private int startAngle = 90;
    private int endAngle = 90;
    /**
     * Item diameter is 44dp and spacing is 8dp, converted to pixels and rounded; at density 2 that
     * is 88 px and 16 px.
     */
    private final int itemSize;
    private final int spacing;
    /** Centres of the shown items in this view, by index, from the last measure. */
    private float[] centerX = new float[0];
    private float[] centerY = new float[0];

    public AllAngleExpandableButton(Context context) {
        this(context, null);
    }

    public AllAngleExpandableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemSize = (int) (44 * density + 0.5f);
        spacing = (int) (8 * density + 0.5f);
        setClickable(true);
    }

    /**
     * Does not reset expanded; a new list set while expanded shows all of its items.
     */
    public void setButtonDatas(List<FloatButtonItem> buttonDatas) {
        this.buttonDatas = buttonDatas;
        requestLayout();
        invalidate();
    }

    public List<FloatButtonItem> getButtonDatas() {
        return buttonDatas;
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        this.listener = listener;
    }

    /**
     * Only requests a layout, which re-runs onMeasure and places the items by the new angles.
     */
    public void setAngles(int startAngle, int endAngle) {
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        requestLayout();
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void expand() {
        // Needs at least one item besides the main button, and the listener hears only real state
        // changes.
        if (expanded || buttonDatas == null || buttonDatas.size() < 2) {
            return;
        }
        expanded = true;
        if (listener != null) {
            listener.onExpand();
        }
        requestLayout();
        invalidate();
    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        if (listener != null) {
            listener.onCollapse();
        }
        requestLayout();
        invalidate();
    }

    private int shownCount() {
        // Collapsed shows just the main button, or nothing for an empty list.
        return buttonDatas == null ? 0 : expanded ? buttonDatas.size() : Math.min(1, buttonDatas.size());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least one slot is kept, so a null or empty list still measures as one item's square.
        int count = Math.max(shownCount(), 1);
        centerX = new float[count];
        centerY = new float[count];
        float minX = 0, minY = 0, maxX = 0, maxY = 0;
        for (int i = 1; i < count; i++) {
            // Items from index 1 get angles spread evenly from startAngle to endAngle; with a
            // single child it uses startAngle. Example: start 90, end 180 with 3 shown puts item 1
            // at 90 and item 2 at 180 degrees.
            double angle = Math.toRadians(count > 2 ? startAngle + (endAngle - startAngle) * (i - 1) / (count - 2.0) : startAngle);
            // Item i sits i steps of itemSize+spacing from the main button, whose centre is the
            // origin.
            float distance = i * (itemSize + spacing);
            centerX[i] = (float) (Math.cos(angle) * distance);
            // Sine is negated because screen y grows downward, so 90 degrees points up.
            centerY[i] = (float) (-Math.sin(angle) * distance);
            minX = Math.min(minX, centerX[i]);
            minY = Math.min(minY, centerY[i]);
            maxX = Math.max(maxX, centerX[i]);
            maxY = Math.max(maxY, centerY[i]);
        }
        // Shifts all centres so the smallest x and y sit half an item from the edge. Example at
        // density 1, angle 90, two items: item 1 is at (0,-52), so every y grows by 74, putting
        // the main button at (22,74) and item 1 at (22,22).
        for (int i = 0; i < count; i++) {
            centerX[i] += itemSize / 2f - minX;
            centerY[i] += itemSize / 2f - minY;
        }
        // Fits the spread of centres plus one item; the example above gives 44 by 96.
        setMeasuredDimension(Math.round(maxX - minX) + itemSize, Math.round(maxY - minY) + itemSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The main button is drawn last, over the others.
        for (int i = Math.min(shownCount(), centerX.length) - 1; i >= 0; i--) {
            FloatButtonItem item = buttonDatas.get(i);
            // An item without a drawable takes its place but draws nothing.
            if (item.drawable != null) {
                // paddingPx insets the icon on every side; itemSize 44 with padding 6 gives a
                // 32-pixel icon.
                int left = Math.round(centerX[i] - itemSize / 2f) + item.paddingPx;
                int top = Math.round(centerY[i] - itemSize / 2f) + item.paddingPx;
                int size = itemSize - 2 * item.paddingPx;
                item.drawable.setBounds(left, top, left + size, top + size);
                item.drawable.draw(canvas);
            }
        }
    }

    private int indexAt(float x, float y) {
        for (int i = 0; i < Math.min(shownCount(), centerX.length); i++) {
            // The hit area is a circle of radius itemSize/2 around each centre, so taps in the
            // square's corners miss.
            if (Math.hypot(x - centerX[i], y - centerY[i]) <= itemSize / 2f) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift position counts, so a press on one item and release on another selects the
        // second.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int index = indexAt(event.getX(), event.getY());
            if (index == 0) {
                performClick();
            } else if (index > 0) {
                collapse();
                if (listener != null) {
                    listener.onButtonClicked(index);
                }
            }
        }
        // Consumes every event, including ACTION_DOWN, which keeps the rest of the gesture coming
        // to this view.
        return true;
    }

    /** A click on the main button opens or closes the others. */
    @Override
    public boolean performClick() {
        // super.performClick runs any OnClickListener and sends the accessibility click event
        // before the toggle.
        super.performClick();
        if (expanded) {
            collapse();
        } else {
            expand();
        }
        return true;
    }
}
