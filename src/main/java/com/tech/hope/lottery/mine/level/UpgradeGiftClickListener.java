/*
 * Opens UpgradeGiftActivity with the member's score in the "current_score" extra; the value is
 * whatever the activity last stored in currentScore.
 */
package com.tech.hope.lottery.mine.level;

import android.content.Intent;
import android.view.View;

/**
 * 升级礼包的点击事件的监听器
 */
class UpgradeGiftClickListener implements View.OnClickListener {

    final MemberLevelActivity activity;

    UpgradeGiftClickListener(MemberLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UpgradeGiftActivity.class);
        intent.putExtra("current_score", activity.currentScore);
        activity.startActivity(intent);
    }
}
