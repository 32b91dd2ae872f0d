/*
 * Confirm action of the join-success dialog: starts MyCoBuyActivity from the owning
 * JoinPlanCallback's activity, with the boolean extra "is_mypraticipant" set to true.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.content.Intent;

import com.tech.hope.widget.CommonCustomDialog;

class OpenMyParticipantCallback implements CommonCustomDialog.ConfirmListener {
    
    final JoinPlanCallback host;

    OpenMyParticipantCallback(JoinPlanCallback host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(host.activity, MyCoBuyActivity.class);
        intent.putExtra("is_mypraticipant", true);
        host.activity.startActivity(intent);
    }
}
