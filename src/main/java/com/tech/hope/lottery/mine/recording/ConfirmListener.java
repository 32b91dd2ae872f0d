/*
 * Confirm handler for a dialog on the order details screen: when built with refreshOnDone true,
 * confirming reloads the order detail, and otherwise confirming does nothing.
 */
package com.tech.hope.lottery.mine.recording;

import com.tech.hope.widget.CommonCustomDialog;

class ConfirmListener implements CommonCustomDialog.ConfirmListener{

    final BettingOrderDetailsActivity activity;
    final boolean refreshOnDone;

    ConfirmListener(BettingOrderDetailsActivity activity, boolean refreshOnDone) {
        this.activity = activity;
        this.refreshOnDone = refreshOnDone;
    }

    @Override
    public void onConfirm() { if(refreshOnDone) activity.loadOrderDetail();}
}
