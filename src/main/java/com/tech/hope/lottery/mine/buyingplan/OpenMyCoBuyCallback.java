/*
 * Confirm action of the delete-success dialog: takes the activity from the DeletePlanCallback that
 * built it and starts MyCoBuyActivity with no extras.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.app.Activity;
import android.content.Intent;

import com.tech.hope.widget.CommonCustomDialog;

class OpenMyCoBuyCallback implements CommonCustomDialog.ConfirmListener {
    
    final DeletePlanCallback host;

    OpenMyCoBuyCallback(DeletePlanCallback host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        Activity activity = host.activity;
        activity.startActivity(new Intent(activity, MyCoBuyActivity.class));
    }
}
