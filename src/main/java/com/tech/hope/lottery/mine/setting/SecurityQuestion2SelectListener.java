/*
 * Records the chosen id as the second question and sets its label from questionOptionsCopy, which
 * still holds the filtered map this popup was built from.
 */
package com.tech.hope.lottery.mine.setting;

class SecurityQuestion2SelectListener implements OptionPopupWindow.OptionSelectListener
{
    SecurityQuestion2SelectListener(SecurityQuestion2ClickListener context)
    {
        this.parent = context;
    }
    @Override
    public void onSelect(String questionId)
    {
        parent.activity.selectedQuestion2Id = questionId;
        parent.activity.question2View.setText(parent.activity.questionOptionsCopy.get(questionId));
    }

    final SecurityQuestion2ClickListener parent;
}
