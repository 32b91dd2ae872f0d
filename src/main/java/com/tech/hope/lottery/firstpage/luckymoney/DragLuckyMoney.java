/*
 * A LinearLayout that the user can drag around inside a RelativeLayout parent while its children
 * still get taps. onInterceptTouchEvent records the start point on DOWN. On each MOVE it shifts
 * the view by the finger's delta, clamps it inside the parent and below the top band, and places
 * it with layoutAt. On UP or CANCEL it intercepts the gesture if it was a drag. onMeasure keeps
 * the parent size that the clamp uses.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.util.DensityUtil;

public class DragLuckyMoney extends LinearLayout {

    // 最大拖拽偏移量
    private int maxMoveX = 0;
    private int maxMoveY = 0;

    //控件所在上层RelativeLayout的宽度和高度
    private int parentWidth, parentHeight;
    //按下时的坐标
    private int downRawX, downRawY;
    /**
     * A gesture counts as a drag only when it passes this many pixels on both axes. With 4, a move
     * of 10 px sideways and 3 px down stays a click.
     */
    private int clickSlop = 4;//判定事件点击的临界值
    //点击标志位
    private boolean isClick = true;
    private int lastRawX, lastRawY;
    private int statusBarHeight;
    private int titleBarHeight;

    public DragLuckyMoney(Context context) {
        super(context);
    }

    public DragLuckyMoney(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 获取状态栏高度
        statusBarHeight = DensityUtil.getInstance().getStatusBarHeight((Activity) context);
        // The top band is the status bar plus 42 scaled by density, e.g. 126 px at a density of
        // 3.0. The context must be an Activity for the cast above.
        titleBarHeight = (int) (DensityUtil.getInstance().getDensity(context) * 42);

    }

    public DragLuckyMoney(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Pins the view to the parent's top-left corner, with l and t as margins and a fixed w by h
     * size.
     */
    private void layoutAt(int l, int t, int w, int h) {
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(w, h);
        rParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        rParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rParams.setMargins(l, t, 0, 0);
        setLayoutParams(rParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentRawX = (int) event.getRawX();
                int currentRawY = (int) event.getRawY();
                int dx = currentRawX - lastRawX;
                int dy = currentRawY - lastRawY;
                // The new position is the current one plus the finger's delta since the last
                // event. For example, a parent 1080 px wide and a view 200 px wide keep l within 0
                // to 880.
                int l = getLeft() + dx;
                int t = getTop() + dy;
                // 防止位置超出父布局

                // 判断是否超出左右界限
                if (l < 0) {
                    l = 0;
                } else if (l > parentWidth - getWidth()) {
                    l = parentWidth - getWidth();
                }

                //判断是否超出上方界限
                if (t < statusBarHeight + titleBarHeight) {
                    t = statusBarHeight + titleBarHeight;
                } else if (t > parentHeight - getHeight()) {
                    //判断是否超出下方界限
                    t = parentHeight - getHeight();
                }
                //移动到新位置
                layoutAt(l, t, getWidth(), getHeight());
                //最大偏移量
                maxMoveX = Math.max(Math.abs(currentRawX - downRawX), maxMoveX);
                // maxMove keeps the largest distance from the DOWN point. A finger that strays
                // past clickSlop on both axes and then comes back still counts as a drag.
                maxMoveY = Math.max(Math.abs(currentRawY - downRawY), maxMoveY);
                //两个方向都超过临界值则视为拖拽
                isClick = (maxMoveX > clickSlop && maxMoveY > clickSlop) ? false : true;
                //记录最后的位置
                lastRawX = currentRawX;
                lastRawY = currentRawY;
                break;
            // A drag, or a release more than clickSlop from the DOWN point on both axes, makes
            // this return true. The children then get a CANCEL instead of the UP, so no click
            // fires. isClick is reset either way.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //重置最大偏移量标志
                maxMoveX = maxMoveY = 0;
                // 拖拽过或抬起位置偏离按下位置时拦截事件
                if (!isClick ||
                        (Math.abs(event.getRawX() - downRawX) > clickSlop && Math.abs(event.getRawY() - downRawY) > clickSlop)) {
                    isClick = true;
                    return true;
                }
                isClick = true;//重置
                break;
        }

        return false;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent must be a RelativeLayout, as this cast and layoutAt assume.
        parentWidth = ((RelativeLayout) getParent()).getMeasuredWidth();
        parentHeight = ((RelativeLayout) getParent()).getMeasuredHeight();
    }

}
