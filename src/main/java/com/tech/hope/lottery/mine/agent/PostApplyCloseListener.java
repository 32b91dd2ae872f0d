/*
 * Closes the activity it was given when the view it is attached to is clicked.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class PostApplyCloseListener implements View.OnClickListener {

    final PostApplyForDomainActivity activity;

    PostApplyCloseListener(PostApplyForDomainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.finish();
    }
}
