/*
 * Closes the tip dialog by calling cancel, so any cancel listener set on the dialog also runs.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

class CreditTipLaterClickListener implements View.OnClickListener {
    final CreditTipDialog dialog;

    CreditTipLaterClickListener(CreditTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
