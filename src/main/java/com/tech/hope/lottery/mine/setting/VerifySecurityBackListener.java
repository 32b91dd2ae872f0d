/*
 * Back button handler for VerifySecurityActivity's top bar; each click finishes the activity.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class VerifySecurityBackListener implements View.OnClickListener {
    final VerifySecurityActivity activity;

    VerifySecurityBackListener(VerifySecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
