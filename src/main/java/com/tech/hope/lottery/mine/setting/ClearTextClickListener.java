/*
 * Empties the contact info input field of CommenConnectInfoActivity on tap, by setting its text to
 * the empty string directly.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

/**
 * 清除文本输入的点击侦听器
 */
class ClearTextClickListener implements View.OnClickListener {

    final CommenConnectInfoActivity activity;

    ClearTextClickListener(CommenConnectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.contentInput.setText("");
    }
}
