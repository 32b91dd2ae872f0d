/*
 * Cancel button for QuickSelectDialog. It closes the dialog first, then passes null instead of a
 * list to any selection listener set on it.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final QuickSelectDialog owner;

    ClearClickListener(QuickSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.cancel();
        if (this.owner.listener != null) {
            this.owner.listener.onSelected(null);
        }

    }
}
