/*
 * Saves the selected key as questionId3 and puts its question text in the third view, reading it
 * from remainingQuestions as the popup filled it.
 */
package com.tech.hope.lottery.mine.setting;

/**
 * 密保问题3的下拉选择监听器
 */
class Question3SelectListener implements OptionPopupWindow.OptionSelectListener {

    final Question3ClickListener parent;

    Question3SelectListener(Question3ClickListener question3ClickListener) {
        this.parent = question3ClickListener;
    }

    @Override
    public void onSelect(String key) {
        parent.activity.questionId3 = key;
        parent.activity.question3View.setText((CharSequence) parent.activity.remainingQuestions.get(parent.activity.questionId3));
    }
}
