/*
 * Builds a horizontally scrolling tab bar in code: a vertical container holds a row of TextViews
 * and a 2 dp indicator line below them. onMeasure sizes every tab and the indicator to the
 * measured width divided by visibleCount, and places the indicator under selectedIndex.
 * setVisibleCount and setTabs rely on requestLayout to reach that sizing. Tab clicks go through
 * FlowLineItemClickListener, and moveIndicator animates the line and scrolls the chosen tab toward
 * the middle.
 */
package com.tech.hope.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

import java.util.Arrays;
import java.util.List;

/**
 * 可横向滚动的标签栏: 一行标签文本, 下方一条指示线。一屏显示visibleCount个标签, 多出的横向滚动。
 * 点击标签交给OnTabClickListener, 由调用方用moveIndicator移动指示线; changeActiveStatus为true时
 * 点击还会切换标签文字的选中色。
 */
public class HorionzalViewFlowLine extends HorizontalScrollView {
    private final LinearLayout tabRow;
    private final View indicator;
    private int visibleCount = 4;
    /**
     * -1 means no tab is selected: setTabs hides the indicator and onMeasure parks it under the
     * first tab.
     */
    private int selectedIndex = -1;
    /**
     * Holds a color resource id, not a color value; each use resolves it with
     * ContextCompat.getColor.
     */
    private int activeColor = R.color.color_cd3c29;
    boolean changeActiveStatus;
    OnTabClickListener tabListener;

    public HorionzalViewFlowLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        tabRow = new LinearLayout(context);
        indicator = new View(context);
        indicator.setBackgroundColor(ContextCompat.getColor(context, activeColor));
        content.addView(tabRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The indicator starts with width 0; onMeasure gives it the width of one tab.
        content.addView(indicator, new LinearLayout.LayoutParams(0, dp(2)));
        addView(content);
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type; it only stores the tab
     * listener and sets no click listener on the bar itself.
     */
    public void setOnClickListener(OnTabClickListener listener) {
        this.tabListener = listener;
    }

    /**
     * @param colorRes 指示线与选中标签文字的颜色资源
     */
    public void setTabColor(int colorRes) {
        this.activeColor = colorRes;
        indicator.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * @param count 一屏显示的标签个数
     * @param changeActiveStatus 点击时是否切换标签文字的选中状态
     */
    public void setVisibleCount(int count, boolean changeActiveStatus) {
        // Counts below 1 become 1, so onMeasure never divides by zero, for example when an empty
        // title array is passed.
        this.visibleCount = Math.max(1, count);
        this.changeActiveStatus = changeActiveStatus;
        requestLayout();
    }

    public void setTabs(List<String> tabs, int selectedIndex) {
        tabRow.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(0, dp(10), 0, dp(10));
            tab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_font1));
            tab.setOnClickListener(new FlowLineItemClickListener(this, i, tabs));
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        this.selectedIndex = selectedIndex;
        indicator.setVisibility(selectedIndex >= 0 && selectedIndex < tabs.size() ? View.VISIBLE : View.INVISIBLE);
        if (changeActiveStatus) {
            selectTab(selectedIndex);
        }
        requestLayout();
    }

    /**
     * 等宽排列的标题(列数等于标题数), 不显示指示线
     */
    public void setTabsWeighted(String[] titles) {
        setVisibleCount(titles.length, false);
        // Index -1 hides the indicator, and with changeActiveStatus false no tab gets the active
        // color.
        setTabs(Arrays.asList(titles), -1);
    }

    /**
     * 切换标签文字的选中色
     */
    void selectTab(int position) {
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            TextView tab = (TextView) tabRow.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? activeColor : R.color.color_font1));
        }
    }

    /**
     * 指示线从from移动到to, 并把to滚动到可见区域中间
     */
    public void moveIndicator(int from, int to, int count) {
        if (to < 0 || to >= count) {
            return;
        }
        int tabWidth = getWidth() / visibleCount;
        selectedIndex = to;
        indicator.setVisibility(View.VISIBLE);
        // The animation starts at from * tabWidth, not at the indicator's current translation, so
        // the caller must pass the index it last moved to.
        ObjectAnimator.ofFloat(indicator, "translationX", from * tabWidth, to * tabWidth).setDuration(200).start();
        // Example: width 400 with 4 visible tabs gives tabWidth 100, and moving to tab 6 scrolls
        // to 600 - 150 = 450, which puts that tab in the middle of the visible 450–850 range.
        // Negative targets for the first tabs are clamped by HorizontalScrollView.
        smoothScrollTo(to * tabWidth - (getWidth() - tabWidth) / 2, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 标签宽度 = 控件宽度 / visibleCount
        int tabWidth = MeasureSpec.getSize(widthMeasureSpec) / visibleCount;
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            tabRow.getChildAt(i).getLayoutParams().width = tabWidth;
        }
        indicator.getLayoutParams().width = tabWidth;
        // The translation is applied again on every measure, so after a width change the indicator
        // still sits under selectedIndex.
        indicator.setTranslationX(Math.max(selectedIndex, 0) * tabWidth);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnTabClickListener {
        void onTabClick(List<String> tabs, int position);
    }
}
