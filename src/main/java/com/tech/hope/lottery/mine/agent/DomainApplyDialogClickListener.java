/*
 * Routes clicks from the domain apply dialog: the confirm button reports 1 and the cancel button
 * reports 0 to the dialog's listener, when one is set.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

import com.tech.jingcai.lottery.R;

class DomainApplyDialogClickListener implements View.OnClickListener {
    final DomainApplyDialog dialog;

    DomainApplyDialogClickListener(DomainApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_domain_apply_sure) {
            if (this.dialog.listener != null) {
                this.dialog.listener.onSelected(1);
            }
        } else if (v.getId() == R.id.dialog_domain_apply_cancel) {
            if (this.dialog.listener != null) {
                this.dialog.listener.onSelected(0);
            }
        }
        // Runs after every click, including clicks on views other than the two buttons, so the
        // dialog closes either way.
        this.dialog.cancel();
    }
}
