/*
 * Checks that at least one record id is selected before calling submitRepayment. A null or empty
 * selectedIds set shows a toast instead, and nothing is sent.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;
import android.widget.Toast;

/**
 * Submits the repayment for the selected loan records.
 */
class RepaymentSubmitListener implements View.OnClickListener {
    final RepaymentActivity activity;

    RepaymentSubmitListener(RepaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedIds == null || activity.selectedIds.size() == 0) {
            Toast.makeText(activity, "请选择待还款记录", Toast.LENGTH_SHORT).show();
        } else {
            activity.submitRepayment();
        }
    }
}
