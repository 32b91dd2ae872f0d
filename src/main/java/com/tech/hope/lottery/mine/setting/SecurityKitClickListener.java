/*
 * Calls AppManager's finishActivities when the finish button of the security kit screen is tapped,
 * and does nothing else itself.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

import com.tech.hope.lottery.base.AppManager;

/**
 * 密保信息界面的完成编辑侦听器
 */
class SecurityKitClickListener implements View.OnClickListener {

    final SecurityKitActivity activity;

    SecurityKitClickListener(SecurityKitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppManager.getInstance().finishActivities();
    }
}
