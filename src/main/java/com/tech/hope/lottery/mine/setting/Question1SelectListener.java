/*
 * Stores the picked key as questionId1 and shows that question's text. The text is read from
 * remainingQuestions, which still holds the options the popup was built from.
 */
package com.tech.hope.lottery.mine.setting;

/**
 * 密保问题1的下拉选择监听器
 */
class Question1SelectListener implements OptionPopupWindow.OptionSelectListener {

    final Question1ClickListener parent;

    Question1SelectListener(Question1ClickListener question1ClickListener) {
        this.parent = question1ClickListener;
    }

    @Override
    public void onSelect(String key) {
        parent.activity.questionId1 = key;
        parent.activity.question1View.setText((CharSequence) parent.activity.remainingQuestions.get(parent.activity.questionId1));
    }
}
