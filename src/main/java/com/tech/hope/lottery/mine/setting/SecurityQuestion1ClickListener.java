/*
 * Opens the dropdown for the first security question. It offers every loaded question except those
 * already picked for questions 2 and 3. questionOptionsCopy is shared with the other question
 * listeners and is rebuilt from questionOptions on each click, so the select listener reads labels
 * from the filtered map. If the options are not loaded yet, the click calls loadQuestions instead
 * of opening a dropdown.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

import com.tech.jingcai.lottery.R;

class SecurityQuestion1ClickListener implements View.OnClickListener
{
    SecurityQuestion1ClickListener(SettingSecurityActivity context)
    {
        this.activity = context;
    }
    @Override
    public void onClick(View view)
    {
        activity.hideKeyboard();
        if (activity.questionOptions != null && activity.questionOptionsCopy != null)
        {
            activity.questionOptionsCopy.clear();
            activity.questionOptionsCopy.putAll(activity.questionOptions);

            // Questions already chosen in the other fields are not offered again
            if (activity.selectedQuestion2Id != null)
            {
                activity.questionOptionsCopy.remove(activity.selectedQuestion2Id);
            }

            if (activity.selectedQuestion3Id != null)
            {
                activity.questionOptionsCopy.remove(activity.selectedQuestion3Id);
            }

            // With no question left, no popup appears; three loaded questions with two already
            // taken still leave one to offer.
            if (activity.questionOptionsCopy.size() > 0)
            {
                OptionPopupWindow popup = new OptionPopupWindow(activity, activity.questionOptionsCopy, activity.questionWidth,19);
                popup.setSelectListener(new SecurityQuestion1SelectListener(this));
                popup.showAsDropDown(activity.findViewById(R.id.setting_setting_security_question1));
            }
        }
        else
        {
            activity.loadQuestions();
        }
    }

    final SettingSecurityActivity activity;
}
