package com.tech.hope.lottery.mine.applyagent;

import android.view.View;

/**
 * Sends the agent application on every click of the form's submit button.
 */
class ApplyButtonClickListener implements View.OnClickListener {
    final ApplyAgentActivity activity;
    ApplyButtonClickListener(ApplyAgentActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        //申请
        activity.submitApply();
    }
}
