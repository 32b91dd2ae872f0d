/*
 * Opens the dropdown for the second security question under the same rules as the first. The
 * shared questionOptionsCopy is refilled from questionOptions, the ids chosen for questions 1 and
 * 3 are removed, and the popup anchored to the second field appears only when something remains.
 * If the options are not loaded, it calls loadQuestions and returns early.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

import com.tech.jingcai.lottery.R;

class SecurityQuestion2ClickListener implements View.OnClickListener
{
    SecurityQuestion2ClickListener(SettingSecurityActivity context)
    {
        this.activity = context;
    }
    @Override
    public void onClick(View view)
    {
        activity.hideKeyboard();
        if (activity.questionOptions == null || activity.questionOptionsCopy == null)
        {
            activity.loadQuestions();
            return;
        }

        // Clearing first stops ids removed by an earlier click on another field from lingering in
        // this list.
        activity.questionOptionsCopy.clear();
        activity.questionOptionsCopy.putAll(activity.questionOptions);

        // Questions already chosen in the other fields are not offered again
        if (activity.selectedQuestion1Id != null)
        {
            activity.questionOptionsCopy.remove(activity.selectedQuestion1Id);
        }

        if (activity.selectedQuestion3Id != null)
        {
            activity.questionOptionsCopy.remove(activity.selectedQuestion3Id);
        }

        if (activity.questionOptionsCopy.size() > 0)
        {
            OptionPopupWindow popup = new OptionPopupWindow(activity, activity.questionOptionsCopy, activity.questionWidth,19);
            popup.setSelectListener(new SecurityQuestion2SelectListener(this));
            popup.showAsDropDown(activity.findViewById(R.id.setting_setting_security_question2));
        }
    }

    final SettingSecurityActivity activity;
}
