/*
 * Closes the activity it was given when the view it is attached to is clicked.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class NextOrderQueryCloseListener implements View.OnClickListener {

    final NextOrderQueryActivity activity;

    NextOrderQueryCloseListener(NextOrderQueryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.finish();
    }
}
