/*
 * Calls OkHttpManager.cancel with this listener as the argument and then finishes
 * TransferActivity.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

import app.network2.OkHttpManager;

class TransferCancelClickListener implements View.OnClickListener {
    
    final TransferActivity activity;
    
    TransferCancelClickListener(TransferActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        OkHttpManager.getDefault().cancel(this);
        activity.finish();
    }
}
