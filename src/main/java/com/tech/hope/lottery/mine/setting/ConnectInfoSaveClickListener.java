/*
 * On tap, hands the screen's layout key and its current input text to saveInfo, so the field that
 * is saved depends on that key.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

/**
 * 保存联系方式的点击侦听器
 */
class ConnectInfoSaveClickListener implements View.OnClickListener {

    final CommenConnectInfoActivity activity;

    ConnectInfoSaveClickListener(CommenConnectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveInfo(activity.layoutKey, activity.contentInput.getText().toString());
    }
}
