/*
 * Click handler that raises the follow count in the append dialog's input by one. The cap is the
 * number of issues left after the issue shown in issueText, or the full issue count when that
 * issue is not in issueList.
 */
package com.tech.hope.lottery.betting;

import android.view.View;
import android.widget.Toast;

class FollowPlusListener implements View.OnClickListener {
    final BettingAppendDialog owner;

    FollowPlusListener(BettingAppendDialog bettingAppendDialog) {
        owner = bettingAppendDialog;
    }

    @Override
    public void onClick(View view) {
        // If the field does not hold a whole number (e.g. it is empty), nothing is changed.
        int zhuiNum;
        try {
            zhuiNum = Integer.parseInt(owner.zhuiInput.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        String currentIssue = owner.issueText.getText().toString();
        int issueCount;
        // Lottery id "3" uses maxIssuesType3 as the total issue count, and every other id uses
        // maxIssues; lotteryId must be non-null.
        if (owner.lotteryId.equals("3")) {
            issueCount = owner.maxIssuesType3;
        } else {
            issueCount = owner.maxIssues;
        }
        if (owner.issueList != null && owner.issueList.size() > 0 && owner.issueList.indexOf(currentIssue) != -1) {
            // Issues left from the current one on: with issueCount 10 and the current issue at
            // index 3, restIssues is 7, so 6 becomes 7 and 7 only shows the toast.
            int restIssues = issueCount - owner.issueList.indexOf(currentIssue);
            if (zhuiNum >= restIssues) {
                Toast.makeText(owner.context, "连续追号期数应不高于" + restIssues + "或者重新设置起始期数", Toast.LENGTH_SHORT).show();
            } else {
                zhuiNum = zhuiNum + 1;
                owner.zhuiInput.setText(String.valueOf(zhuiNum));
                owner.zhuiInput.setSelection(owner.zhuiInput.getText().toString().length());
            }
        } else if (zhuiNum >= issueCount) {
            // Reached when issueList is null or empty or lacks the current issue, so the full
            // issueCount is the cap.
            Toast.makeText(owner.context, "连续追号期数应不高于" + issueCount, Toast.LENGTH_SHORT).show();
        } else {
            zhuiNum = zhuiNum + 1;
            owner.zhuiInput.setText(String.valueOf(zhuiNum));
            owner.zhuiInput.setSelection(owner.zhuiInput.getText().toString().length());
        }
    }
}
