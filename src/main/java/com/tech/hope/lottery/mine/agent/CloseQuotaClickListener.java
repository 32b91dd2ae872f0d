/*
 * Finishes the CheckQuotaActivity it was built with when its view is clicked.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class CloseQuotaClickListener implements View.OnClickListener {

    final CheckQuotaActivity activity;

    CloseQuotaClickListener(CheckQuotaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
