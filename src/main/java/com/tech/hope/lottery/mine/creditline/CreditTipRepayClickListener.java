/*
 * Cancels the tip dialog, then starts RepaymentActivity from the context the dialog was built
 * with.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;
import android.view.View;

class CreditTipRepayClickListener implements View.OnClickListener {
    final CreditTipDialog dialog;

    CreditTipRepayClickListener(CreditTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // Without a context, the dialog is still cancelled but no screen is opened.
        if (dialog.context != null) {
            dialog.context.startActivity(new Intent(dialog.context, RepaymentActivity.class));
        }
    }
}
