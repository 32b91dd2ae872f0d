/*
 * Finishes NextDetailsActivity when the attached view is clicked; the listener keeps no other
 * state.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class NextDetailsCloseClickListener implements View.OnClickListener {
    
    final NextDetailsActivity activity;
    
    NextDetailsCloseClickListener(NextDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
