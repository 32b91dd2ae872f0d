/*
 * Click handler for the third security-question field of SettingSecurityActivity. It rebuilds the
 * activity's questionOptionsCopy from questionOptions, minus the ids already chosen for questions
 * 1 and 2. It then shows those options in an OptionPopupWindow anchored under the third question
 * view.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

import com.tech.jingcai.lottery.R;

class QuestionDropdownListener implements View.OnClickListener {
    final SettingSecurityActivity activity;

    QuestionDropdownListener(SettingSecurityActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.hideKeyboard();

        //点击弹出下拉框时，先将问题列表清空了，然后把全部问题的集合赋值给问题列表3的集合，再把问题1、2的Id去掉，最后
        //再填充列表3的popwindow
        if (activity.questionOptions != null && activity.questionOptionsCopy != null) {
            // The copy is rebuilt on every click, so it reflects whatever questions 1 and 2 hold
            // at that moment.
            activity.questionOptionsCopy.clear();
            activity.questionOptionsCopy.putAll(activity.questionOptions);

            if (activity.selectedQuestion1Id != null) {
                activity.questionOptionsCopy.remove(activity.selectedQuestion1Id);
            }

            if (activity.selectedQuestion2Id != null) {
                activity.questionOptionsCopy.remove(activity.selectedQuestion2Id);
            }

            // No popup appears when questions 1 and 2 used up every option.
            if (activity.questionOptionsCopy.size() > 0) {
                OptionPopupWindow questionWindow =
                    new OptionPopupWindow(activity, activity.questionOptionsCopy, activity.questionWidth, 19);
                questionWindow.setSelectListener(new SecurityQuestion3SelectListener(this));
                questionWindow.showAsDropDown(activity.findViewById(R.id.setting_setting_security_question3));
            }
        } else {
            activity.loadQuestions();
        }
    }
}
