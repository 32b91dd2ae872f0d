/*
 * Ends CommenConnectInfoActivity when the contact-info screen's finish control is tapped.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

/**
 * 修改联系方式的完成侦听器
 */
class ConnectInfoFinishClickListener implements View.OnClickListener {

    /**
     * The screen that the click closes, set once in the constructor.
     */
    final CommenConnectInfoActivity activity;

    ConnectInfoFinishClickListener(CommenConnectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes the editor without saving the input.
        activity.finish();
    }
}
