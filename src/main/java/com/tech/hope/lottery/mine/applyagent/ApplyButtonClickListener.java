/*
 * Forwards a tap on the submit button to submitApply, which shows the loader and posts the
 * request.
 */
package com.tech.hope.lottery.mine.applyagent;

import android.view.View;

class ApplyButtonClickListener implements View.OnClickListener {
    final ApplyAgentActivity activity;
    ApplyButtonClickListener(ApplyAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //申请
        activity.submitApply();
    }
}
