/*
 * Callbacks that AllAngleExpandableButton sends for item taps, expansion and collapse.
 */
package com.tech.hope.lottery.buylottery.gameUtils;

/**
 * 悬浮按钮事件: 点击子按钮(index从1起, 0是主按钮), 展开与收起
 */
public interface ButtonEventListener {

    void onButtonClicked(int index);

    void onExpand();

    void onCollapse();
}
