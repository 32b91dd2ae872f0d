/*
 * Builds a full-width drop-down popup holding a grid of lottery names from TitleMoreAdapter, with
 * one entry highlighted as selected. All setup happens in the constructor, and show anchors the
 * popup below a view. Item taps go through PopupItemClickListener, which updates selectedIndex and
 * the adapter and closes the popup. Dismissal is reported to the TitleMoreListener. The context
 * must be an Activity, because setWindowAlpha casts it.
 */
package com.tech.hope.lottery.commen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tech.hope.lottery.commen.TitleMoreAdapter;
import com.tech.hope.widget.CustomGridView;
import com.tech.jingcai.lottery.R;

import java.util.List;

/**
 * 彩种界面的顶部标题样式控件
 */

public class TitleMorePopup {
    /** 声明缓存的变量 */
    private Context context;
    private CustomGridView gridView;
    private List<String> items;

    /** 声明用到的对象 */
    TitleMoreAdapter adapter;
    /**
     * listener, adapter, popupWindow and selectedIndex are package-visible because the listener
     * classes in this package read or write them.
     */
    TitleMoreListener listener;
    PopupWindow popupWindow;

    /** 声明类中的变量 */
    private int backgroundRes = R.drawable.buylottery_ssc_topbar_selector;
    int selectedIndex;

    /**
     * 标题样式控件的构造函数
     * @param context 当前上下文
     * @param items 彩种名称信息
     * @param selectedIndex 默认的选中索引
     */
    public TitleMorePopup(Context context, List<String> items, int selectedIndex) {
        this.context = context;
        this.items = items;
        // Passed to the adapter as the first highlight; item taps later overwrite it.
        this.selectedIndex = selectedIndex;
        initPopup();
    }

    // 初始化Popup配置信息
    private void initPopup() {
        // 绑定布局
        View contentView = View.inflate(context, R.layout.popupwindow_buylottery_title_more, null);
        gridView = (CustomGridView) contentView.findViewById(R.id.popupwindow_buylottery_more_gridview);
        gridView.setPadding(com.scwang.smartrefresh.layout.c.b_2.b(8.0F), com.scwang.smartrefresh.layout.c.b_2.b(10.0F),
                com.scwang.smartrefresh.layout.c.b_2.b(8.0F), com.scwang.smartrefresh.layout.c.b_2.b(18.0F));
        contentView.setContentDescription("title window");

        // 初始化popupWindow
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches can dismiss the popup, and
        // focusable also lets the back key close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // 将数据填充到布局中
        if (items != null) {
            // With items null no adapter is attached and the grid stays empty.
            if (adapter == null) {
                adapter = new TitleMoreAdapter(context, items, selectedIndex, backgroundRes, 4);
                gridView.setAdapter(adapter);
            } else {
                adapter.setSelectedIndex(selectedIndex);
            }
        }

        // 绑定监听器
        popupWindow.setOnDismissListener(new PopupAlphaResetListener(this));
        gridView.setOnItemClickListener(new PopupItemClickListener(this));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * 设置窗体背景色透明度(0~1f)
     */
    void setWindowAlpha(float bgAlpha) {
        // Casts the stored context, so a non-Activity context throws ClassCastException here; the
        // alpha applies to the whole window behind the popup.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 窗口显示的入口函数
     * @param targetView 指定的目标显示区域的轴心的控件
     */
    public void show(View targetView) {
        // Zero offsets put the popup's top-left corner at the anchor's bottom-left corner.
        popupWindow.showAsDropDown(targetView, 0, 0);
        popupWindow.update();
    }

    /**
     * 绑定监听器的方法
     * @param listener 监听器对象
     */
    public void setListener(TitleMoreListener listener) {
        // Read by the click and dismiss listeners when events happen, so it can be set any time
        // before show.
        this.listener = listener;
    }

    /**
     * 声明监听接口
     */
    public interface TitleMoreListener {
        // 选中某个彩种的决策
        void onItemSelected(int index);
        // 窗体消失的决策
        void onDismissed();
    }
}
