/*
 * Wraps the shared title bar views that an Activity's layout must contain, looking them up once by
 * id in the constructor and offering chained setters that return the same object. Side text and
 * image views become visible only when their setter is called. The click setters attach a listener
 * only to side views that are visible at that moment, so content must be set before the listener.
 * The title, colours and background can be changed at any time.
 */
package com.tech.hope.lottery.commen;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

/**
 * 公共顶部标题栏:处理标题的控件
 */

public class CommonTopBar{
    private RelativeLayout rootView;
    private TextView leftTextView;
    private ImageView leftImageView;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightImageView;

    /**
     * Must run after the Activity has set a layout that contains the common_topbar views;
     * otherwise the lookups return null and later setters throw.
     */
    public CommonTopBar(Activity activity){
        titleView = (TextView) activity.findViewById(R.id.common_topbar_title);
        leftTextView = (TextView) activity.findViewById(R.id.common_topbar_tv_left);
        leftImageView = (ImageView) activity.findViewById(R.id.common_topbar_iv_left);
        rightTextView = (TextView) activity.findViewById(R.id.common_topbar_tv_right);
        rightImageView = (ImageView) activity.findViewById(R.id.common_topbar_iv_right);
        rootView = (RelativeLayout) activity.findViewById(R.id.common_topbar_rootview);
    }

    /**
     * 设置左侧的文本
     * @param text 显示的文本
     */
    public CommonTopBar setLeftText(String text) {
        // Made visible here because setLeftClickListener decides where to attach the listener from
        // this visibility.
        leftTextView.setVisibility(View.VISIBLE);
        leftTextView.setText(text);
        return this;
    }

    /**
     * 设置左侧的图片
     * @param resId 资源ID
     */
    public CommonTopBar setLeftImage(int resId) {
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setImageResource(resId);
        return this;
    }

    /**
     * 创建标题的方法
     * @param title 标题字符串对象
     */
    public CommonTopBar setTitle(String title) {
        // Unlike the side views, the title keeps whatever visibility the layout gives it.
        titleView.setText(title);
        return this;
    }

    /**
     * 设置右侧文本颜色的方法
     * @param color 颜色
     */
    public CommonTopBar setRightTextColor(int color){
        rightTextView.setTextColor(color);
        return this;
    }

    /**
     * 设置标题字体颜色的方法
     * @param color 颜色
     */
    public CommonTopBar setTitleColor(int color){
        titleView.setTextColor(color);
        return this;
    }

    /**
     * 设置右侧的图片
     * @param resId 资源ID
     */
    public CommonTopBar setRightImage(int resId) {
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(resId);
        return this;
    }

    /**
     * 设置左侧按钮即监听器的对外接口
     * @param clickListener 监听器对象
     * @return this
     */
    public CommonTopBar setLeftClickListener(View.OnClickListener clickListener) {
        //区分两种按钮类型，文本按钮（leftTextView）和图片按钮（leftImageView）
        //如果是文本按钮
        if(leftTextView.getVisibility() == View.VISIBLE){
            // Both checks can pass, so when text and image are both visible the same listener goes
            // on each; when neither is visible nothing is attached, and a later setLeftText will
            // not add it.
            leftTextView.setOnClickListener(clickListener);
        }
        //如果是图片按钮
        if(leftImageView.getVisibility() == View.VISIBLE){
            leftImageView.setOnClickListener(clickListener);
        }
        return this;
    }

    /**
     * 创建右侧按钮的文本部分
     * @param text 显示的文本
     * @return this
     */
    public CommonTopBar setRightText(String text) {
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(text);
        return this;
    }

    /**
     * 设置右侧按钮即监听器的对外接口
     * @param clickListener 监听器对象
     * @return this
     */
    public CommonTopBar setRightClickListener(View.OnClickListener clickListener) {
        //区分两种按钮类型，文本按钮和图片按钮
        //如果是文本按钮
        if(rightTextView.getVisibility()== View.VISIBLE){
            // Same rule as the left side: call setRightText or setRightImage first, or this call
            // has no effect.
            rightTextView.setOnClickListener(clickListener);
        }

        //如果是图片按钮
        if(rightImageView.getVisibility()== View.VISIBLE){
            rightImageView.setOnClickListener(clickListener);
        }

        return this;
    }

    /**
     * 设置背景颜色
     * @param resId 颜色值
     * @return this
     */
    public CommonTopBar setBackgroundColor(int resId){
        // Takes a packed ARGB colour value, such as one already resolved from a resource, and not
        // a resource id.
        rootView.setBackgroundColor(resId);
        return this;
    }
}
