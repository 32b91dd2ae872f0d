/*
 * Finishes NextOrderDetailsActivity when the attached view is clicked; the listener keeps no other
 * state.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class NextOrderDetailsCloseClickListener implements View.OnClickListener {
    
    final NextOrderDetailsActivity activity;
    
    NextOrderDetailsCloseClickListener(NextOrderDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
