/*
 * Guards the loan button on CreditManagerActivity. It opens LoanActivity for a result only when
 * some credit is available; otherwise it shows a dialog explaining why not.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;
import android.view.View;

import com.tech.hope.widget.CommonCustomDialog;
import com.tech.jingcai.lottery.R;

class LoanClickListener implements View.OnClickListener {
    final CreditManagerActivity activity;

    LoanClickListener(CreditManagerActivity creditManagerActivity) {
        activity = creditManagerActivity;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until CreditInfoCallback has filled amountMinText, because an empty
        // value skips both branches.
        if ((activity.availableView != null) && !activity.amountMinText.equals("")) {
            // Available amounts of zero or less, such as "0" or "-5", show the repay-first dialog
            // instead of opening a loan.
            if (Float.parseFloat(activity.amountMinText) <= 0.0F) {
                CommonCustomDialog commoncustomdialog = new CommonCustomDialog(activity, "可用额度为0,请还款后再进行操作", "\u597D\u7684", R.color.color_ffd005);
                commoncustomdialog.show();
            } else {
                Intent intent = new Intent(activity, LoanActivity.class);
                intent.putExtra("user_balance", activity.amountMaxText);
                intent.putExtra("available_credit", activity.amountMinText);

                // The result from LoanActivity comes back to the activity tagged with request code
                // 29.
                activity.startActivityForResult(intent, 29);
            }
        }
    }
}
