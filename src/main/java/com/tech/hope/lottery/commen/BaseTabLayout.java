/*
 * Builds tabs from parallel title and id lists, tags each tab with its id, selects one, and
 * restyles tabs as they are selected or unselected. setLayout must be called before setTabs to
 * affect the tabs it builds, since the layout is applied while tabs are created. Colors from
 * setColors are applied at creation and at each later selection change.
 */
package com.tech.hope.lottery.commen;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * 以id区分标签的TabLayout: 每个标签带一个id, 选中标签时把它的id交给TabClickListener。
 * 可用setLayout给标签指定自定义布局(文字控件id为android:id/text1), 用setColors指定选中和未选中的
 * 文字颜色与背景。
 */
public class BaseTabLayout extends TabLayout {
    private TabClickListener tabClickListener;
    private int tabLayoutRes;
    /**
     * These hold resource ids; a selectedTextColor of 0 means setColors was never used, and
     * applyStyle then leaves tabs unchanged.
     */
    private int selectedTextColor, normalTextColor, selectedBackground, normalBackground;

    public BaseTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new BaseTabLayoutListener(this));
    }

    public void setOnTabClickListener(TabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setLayout(int layoutRes) {
        this.tabLayoutRes = layoutRes;
    }

    /**
     * 颜色与背景均为资源id
     */
    public void setColors(int selectedTextColor, int normalTextColor, int selectedBackground, int normalBackground) {
        this.selectedTextColor = selectedTextColor;
        this.normalTextColor = normalTextColor;
        this.selectedBackground = selectedBackground;
        this.normalBackground = normalBackground;
    }

    /**
     * 标题与id按下标一一对应, 选中第一个标签
     */
    public void setTabs(List<String> titles, List<String> ids) {
        setTabsWithSelection(titles, ids, null);
    }

    /**
     * 选中id等于selectedId的标签, 没有时选中第一个
     */
    public void setTabsWithSelection(List<String> titles, List<String> ids, String selectedId) {
        // Clearing first makes each call replace all tabs.
        removeAllTabs();
        // ids must be at least as long as titles, or ids.get throws IndexOutOfBoundsException.
        for (int i = 0; i < titles.size(); i++) {
            Tab tab = newTab();
            if (tabLayoutRes != 0) {
                tab.setCustomView(tabLayoutRes);
            }
            tab.setText(titles.get(i)).setTag(ids.get(i));
            // Tabs are added unselected so that the one selection happens below, once all tabs
            // exist.
            addTab(tab, false);
            applyStyle(tab, false);
        }
        // indexOf returns -1 for a missing or null id, which max turns into 0, the first tab; with
        // no titles, getTabAt returns null and nothing is selected.
        Tab selected = getTabAt(Math.max(ids.indexOf(selectedId), 0));
        if (selected != null) {
            selected.select();
        }
    }

    /**
     * Marks the tab selected and passes its tag, the id from setTabs, to the listener.
     */
    void notifyTabClick(Tab tab) {
        applyStyle(tab, true);
        if (tabClickListener != null) {
            tabClickListener.onTabClick((String) tab.getTag());
        }
    }

    void onTabUnselected(Tab tab) {
        applyStyle(tab, false);
    }

    private void applyStyle(Tab tab, boolean selected) {
        View view = tab.getCustomView();
        // Tabs without a custom layout, or built before setColors, keep the default look.
        if (view == null || selectedTextColor == 0) {
            return;
        }
        // The custom layout needs a TextView with id android.R.id.text1, or text is null and
        // setTextColor throws.
        TextView text = (TextView) view.findViewById(android.R.id.text1);
        text.setTextColor(ContextCompat.getColor(getContext(), selected ? selectedTextColor : normalTextColor));
        view.setBackgroundResource(selected ? selectedBackground : normalBackground);
    }

    public interface TabClickListener {
        void onTabClick(String id);
    }
}
