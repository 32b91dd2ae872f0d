/*
 * Reloads the domain prices when clicked. The activity sets it on the price text, so tapping the
 * price fetches it again.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class PostApplyRefreshListener implements View.OnClickListener {

    final PostApplyForDomainActivity activity;
    PostApplyRefreshListener(PostApplyForDomainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPrice();
    }
}
