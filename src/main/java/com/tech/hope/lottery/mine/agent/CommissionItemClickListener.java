/*
 * Opens CheckCommissionDetailActivity for a tapped commission row, passing that row's mode, time
 * and reward type as intent extras.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CommissionItemClickListener implements AdapterView.OnItemClickListener {
    
    final CheckCommissionActivity activity;
    
    CommissionItemClickListener(CheckCommissionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows whose reward type is "4" open nothing. position indexes commissions directly, so
        // the list must line up with the adapter's rows, and a null reward type would throw here.
        if (!activity.commissions.get(position).getRewardType().equals("4")) {
            Intent intent = new Intent(activity, CheckCommissionDetailActivity.class);
            intent.putExtra("mode", activity.commissions.get(position).getMode());
            intent.putExtra("time", activity.commissions.get(position).getTime());
            intent.putExtra("reward_type", activity.commissions.get(position).getRewardType());
            activity.startActivity(intent);
        }
        
    }
}
