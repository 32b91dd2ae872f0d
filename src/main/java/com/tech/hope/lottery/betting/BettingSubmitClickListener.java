/*
 * Handles the submit tap of BettingAppendDialog. When issue equals currentIssue and issueList
 * holds entries, it shows the issue picker. Otherwise it calls fetchIssueAndPlan(false, true,
 * false).
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class BettingSubmitClickListener implements View.OnClickListener {
    final BettingAppendDialog dialog;

    BettingSubmitClickListener(BettingAppendDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        if (dialog.issue.equals(dialog.currentIssue) && dialog.issueList != null && dialog.issueList.size() > 0) {
            dialog.showIssuePicker();
        } else {
            dialog.fetchIssueAndPlan(false, true, false);
        }
    }
}
