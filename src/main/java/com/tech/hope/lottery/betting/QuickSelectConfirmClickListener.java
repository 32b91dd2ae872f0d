/*
 * Confirm button of the quick-select dialog: closes the dialog first, then passes the dialog's
 * current selection to its listener if one is set.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class QuickSelectConfirmClickListener implements View.OnClickListener {
    final QuickSelectDialog owner;

    QuickSelectConfirmClickListener(QuickSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.cancel();

        if (this.owner.listener != null) {
            this.owner.listener.onSelected(this.owner.selected);
        }

    }
}
