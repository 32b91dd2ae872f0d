/*
 * Decides what a tap on the outstanding-repayments count does: it shows a completion dialog when
 * nothing is owed, or opens RepaymentActivity for a result otherwise.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;
import android.view.View;

import com.tech.hope.widget.CommonCustomDialog;
import com.tech.jingcai.lottery.R;

class RepayAmountClickListener implements View.OnClickListener {
    final CreditManagerActivity activity;

    RepayAmountClickListener(CreditManagerActivity creditManagerActivity) {
        activity = creditManagerActivity;
    }

    @Override
    public void onClick(View view) {
        // This text is the borrow_count written by CreditInfoCallback. Until that reply arrives it
        // is empty, and the click does nothing.
        String s = activity.repaymentsView.getText().toString();
        if (!s.equals("")) {
            // Only a count of exactly 0 shows the dialog. Any other integer, for example 2, opens
            // RepaymentActivity with "2" as to_repay.
            if (Integer.parseInt(s) == 0) {
                CommonCustomDialog commoncustomdialog = new CommonCustomDialog(activity, "全部还款完成", "\u597D\u7684", R.color.color_ffd005);
                commoncustomdialog.show();
            } else {
                Intent intent = new Intent(activity, RepaymentActivity.class);
                intent.putExtra("to_repay", s);
                intent.putExtra("user_balance", activity.amountMaxText);
                intent.putExtra("used_torepay", activity.limitSwitchText);
                // Uses the same request code 32 as RepayClickListener, so both launches return
                // through the same result path.
                activity.startActivityForResult(intent, 32);
            }
        }
    }
}
