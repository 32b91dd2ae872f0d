/*
 * OK handler for LoanNoticeDialog: it cancels the dialog first, then calls its confirm callback if
 * one is set.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

class NoticeDialogOkListener implements View.OnClickListener {
    final LoanNoticeDialog dialog;

    NoticeDialogOkListener(LoanNoticeDialog parent) {
        dialog = parent;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        if (dialog.callback != null) {
            dialog.callback.onConfirm();
        }
    }
}
