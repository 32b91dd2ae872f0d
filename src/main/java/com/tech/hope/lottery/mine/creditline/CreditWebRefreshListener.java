/*
 * On a tap of the refresh view, asks CreditWebViewActivity to run loadConfig again instead of
 * reloading the web view directly.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

class CreditWebRefreshListener implements View.OnClickListener {
    final CreditWebViewActivity activity;

    CreditWebRefreshListener(CreditWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadConfig();
    }
}
