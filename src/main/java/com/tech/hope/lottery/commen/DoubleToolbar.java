/*
 * Binds a two-tab toolbar in an Activity's layout: a radio group with left and right buttons, a
 * back button and a filter view. The constructor registers a ToolbarCheckedListener on the group,
 * which reports index 0 for the left button and 1 for the right to the listener set here. Setters
 * return this for chaining.
 */
package com.tech.hope.lottery.commen;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

/**
 * 各个二级页面的公共二级页面的选项卡
 */
public class DoubleToolbar {
    private RadioGroup radioGroup;
    private ImageView backButton;
    private TextView filterView;
    private RadioButton leftRadio;
    private RadioButton rightRadio;

    //侦听器回调
    DoubleToolbarSelectionListener listener;

    public DoubleToolbar(Activity activity) {
        radioGroup = (RadioGroup)activity.findViewById(R.id.common_toolbar_two_radiogroup);
        backButton = (ImageView)activity.findViewById(R.id.common_toolbar_two_back);
        filterView = (TextView)activity.findViewById(R.id.common_toolbar_two_filter);

        leftRadio = (RadioButton)activity.findViewById(R.id.common_toolbar_two_left);
        rightRadio = (RadioButton)activity.findViewById(R.id.common_toolbar_two_right);

        // Registered before any listener can be set; check changes that happen while listener is
        // null are dropped, not queued.
        radioGroup.setOnCheckedChangeListener(new ToolbarCheckedListener(this));
    }

    /**
     * 修改选项卡的内容
     * @param leftName 左侧标题
     * @param rightName 右侧标题
     */
    public DoubleToolbar setTabTitles(String leftName, String rightName){
        // Only the labels change; the checked button and the indices reported for each side stay
        // the same.
        leftRadio.setText(leftName);
        rightRadio.setText(rightName);

        return this;
    }

    /**
     * 点击左侧返回按钮的侦听器修改
     * @param backListener 侦听器对象
     * @return this
     */
    public DoubleToolbar setBackClickListener(View.OnClickListener backListener){
        backButton.setOnClickListener(backListener);
        return this;
    }

    /**
     * 设定侦听器的操作
     * @param listener 侦听器
     */
    public DoubleToolbar setListener(DoubleToolbarSelectionListener listener) {
        // Read by ToolbarCheckedListener on each check change, so a replacement takes effect from
        // the next change.
        this.listener = listener;
        return this;
    }


    /**
     * 顶部标题的侦听器定义
     */
    public interface DoubleToolbarSelectionListener {
        // 选中某个选项卡的决策
        void onSelected(int index);
    }
}
