/*
 * Submits the transfer only when TransferActivity.validateInput returns true; otherwise the click
 * does nothing here.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class TransferConfirmClickListener implements View.OnClickListener {
    
    final TransferActivity activity;
    
    TransferConfirmClickListener(TransferActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.submitTransfer();
        }
    }
}
