/*
 * Closes CreditWebViewActivity when the close view is tapped. It acts like the back listener and
 * sets no result.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

class CreditWebCloseListener implements View.OnClickListener {
    final CreditWebViewActivity activity;

    CreditWebCloseListener(CreditWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
