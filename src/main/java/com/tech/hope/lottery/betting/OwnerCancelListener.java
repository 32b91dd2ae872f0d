/*
 * Click handler that cancels the BettingAppendDialog it was built with and has no other effect.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class OwnerCancelListener implements android.view.View.OnClickListener {
    final BettingAppendDialog owner;

    OwnerCancelListener(BettingAppendDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.cancel();
    }
}
