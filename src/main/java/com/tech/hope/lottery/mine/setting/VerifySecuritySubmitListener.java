/*
 * Verify button handler: submitVerify runs only after validateForm passes, which captures the
 * answers and confirms two questions are loaded.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class VerifySecuritySubmitListener implements View.OnClickListener {
    final VerifySecurityActivity activity;

    VerifySecuritySubmitListener(VerifySecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateForm()) {
            activity.submitVerify();
        }
    }
}
