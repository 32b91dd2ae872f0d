/*
 * Closes the contact info screen when its back button is tapped, by finishing the activity without
 * setting any result.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

/**
 * 联系方式编辑界面的后退按钮单击监听器
 */
class ConnectInfoBackListener implements View.OnClickListener {

    final ConnectInfoActivity activity;

    ConnectInfoBackListener(ConnectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
