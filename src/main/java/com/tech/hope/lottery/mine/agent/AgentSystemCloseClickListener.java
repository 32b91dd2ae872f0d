/*
 * Closes AgentSystemActivity when the attached view is clicked; the listener holds no other state.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class AgentSystemCloseClickListener implements View.OnClickListener {
    
    final AgentSystemActivity activity;
    
    AgentSystemCloseClickListener(AgentSystemActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
