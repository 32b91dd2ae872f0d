/*
 * Closes the ExclusiveDomainNameActivity it was built with when its view is clicked.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class CloseDomainClickListener implements View.OnClickListener {

    final ExclusiveDomainNameActivity activity;

    CloseDomainClickListener(ExclusiveDomainNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
