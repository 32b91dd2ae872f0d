/*
 * Builds the dropdown for security question 1 from the full question map, minus the ids already
 * chosen for questions 2 and 3, so one question cannot be picked for two slots. If either the map
 * or its working copy is still null, the tap only calls loadQuestions and shows no popup itself.
 * The chosen entry is written back through Question1SelectListener.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

import com.tech.jingcai.lottery.R;

/**
 * 密保问题1编辑侦听器
 */
class Question1ClickListener implements View.OnClickListener {

    final ResetSecurityActivity activity;

    Question1ClickListener(ResetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();

        // 密保问题的处理
        if (activity.questionMap == null || activity.remainingQuestions == null) {
            activity.loadQuestions();
        } else {
            // 剔除列表中已选择的问题，再显示
            activity.remainingQuestions.clear();
            // The working copy is rebuilt from questionMap on every tap. For example, a map of 5
            // questions with ids already chosen for slots 2 and 3 leaves 3 options.
            activity.remainingQuestions.putAll(activity.questionMap);

            if (activity.questionId2 != null) {
                activity.remainingQuestions.remove(activity.questionId2);
            }

            if (activity.questionId3 != null) {
                activity.remainingQuestions.remove(activity.questionId3);
            }

            if (activity.remainingQuestions.size() > 0) {

                // 显示下拉菜单悬窗，给用户选择
                OptionPopupWindow popup = new OptionPopupWindow(activity,
                        activity.remainingQuestions, activity.dropdownWidth, 19);
                popup.setSelectListener(new Question1SelectListener(Question1ClickListener.this));
                popup.showAsDropDown(activity.findViewById(R.id.setting_setting_security_question1));
            }
        }
    }
}
