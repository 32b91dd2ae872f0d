/*
 * Records the chosen id as the third question and shows its label from the filtered
 * questionOptionsCopy. It reaches the activity through the QuestionDropdownListener it was given.
 */
package com.tech.hope.lottery.mine.setting;

class SecurityQuestion3SelectListener implements OptionPopupWindow.OptionSelectListener
{
    SecurityQuestion3SelectListener(QuestionDropdownListener context)
    {
        this.parent = context;
    }
    @Override
    public void onSelect(String questionId)
    {
        parent.activity.selectedQuestion3Id = questionId;
        parent.activity.question3View.setText(parent.activity.questionOptionsCopy.get(parent.activity.selectedQuestion3Id));
    }

    final QuestionDropdownListener parent;
}
