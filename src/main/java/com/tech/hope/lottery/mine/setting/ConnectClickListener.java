/*
 * Click handler that opens ConnectInfoActivity. Users whose type is 3 get a short toast with
 * Constants.trialNoPermissionMsg instead.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.Constants;

class ConnectClickListener implements View.OnClickListener {
    final AccountAndSafeActivity activity;

    ConnectClickListener(AccountAndSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // userInfo is read on every click, so the activity must have it set before this can fire.
        if (this.activity.userInfo.getUserType() == 3) {
            Toast.makeText(activity, Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(new Intent(activity, ConnectInfoActivity.class));
        }
    }
}
