/*
 * Closes CreditWebViewActivity when the back view is tapped, without setting any result for the
 * caller.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

class CreditWebBackListener implements View.OnClickListener {
    final CreditWebViewActivity activity;

    CreditWebBackListener(CreditWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
