/*
 * Records the chosen key as questionId2 and sets the second question view to its text, looked up
 * in the same remainingQuestions map the popup showed.
 */
package com.tech.hope.lottery.mine.setting;

/**
 * 密保问题2的下拉选择监听器
 */
class Question2SelectListener implements OptionPopupWindow.OptionSelectListener {

    final Question2ClickListener parent;

    Question2SelectListener(Question2ClickListener question2ClickListener) {
        this.parent = question2ClickListener;
    }

    @Override
    public void onSelect(String key) {
        parent.activity.questionId2 = key;
        parent.activity.question2View.setText((CharSequence) parent.activity.remainingQuestions.get(parent.activity.questionId2));
    }
}
