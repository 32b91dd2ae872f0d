/*
 * Stores the picked id as the first question and shows its label, looked up in the filtered map
 * the click listener built just before opening the popup.
 */
package com.tech.hope.lottery.mine.setting;

class SecurityQuestion1SelectListener implements OptionPopupWindow.OptionSelectListener
{
    SecurityQuestion1SelectListener(SecurityQuestion1ClickListener context)
    {
        this.parent = context;
    }
    @Override
    public void onSelect(String questionId)
    {
        parent.activity.selectedQuestion1Id = questionId;
        parent.activity.question1View.setText(parent.activity.questionOptionsCopy.get(parent.activity.selectedQuestion1Id));
    }

    final SecurityQuestion1ClickListener parent;
}
