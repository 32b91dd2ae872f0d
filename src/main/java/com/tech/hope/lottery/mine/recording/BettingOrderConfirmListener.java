package com.tech.hope.lottery.mine.recording;

import android.view.View;

/**
 * Opens the details screen's revoke confirmation when the button is tapped.
 */
class BettingOrderConfirmListener implements View.OnClickListener {

    final BettingOrderDetailsActivity activity;

    BettingOrderConfirmListener(BettingOrderDetailsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.showRevokeConfirm();
    }
}
