/*
 * Opens CommenConnectInfoActivity in its nickname layout, seeded with the current nickname. A user
 * of type 3 only gets the trial permission toast.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.Constants;

class NicknameClickListener implements View.OnClickListener {
    final AccountAndSafeActivity activity;

    NicknameClickListener(AccountAndSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userInfo.getUserType() == 3) {
            Toast.makeText(activity, Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
        } else {
            //打开昵称设置页面
            Intent intent = new Intent(activity, CommenConnectInfoActivity.class);
            intent.putExtra("layout", "nickname");
            intent.putExtra("value", activity.userInfo.getNickname());
            // The screen is started for a result, so its result is delivered back to
            // AccountAndSafeActivity tagged with request code 20.
            activity.startActivityForResult(intent, 20);
        }
    }
}
