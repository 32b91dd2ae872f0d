/*
 * Opens the shared contact editor in tel mode with the current phone text as its value. It uses
 * request code 4; email, qq and other use 6, 5 and 7.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;

/**
 * 编辑电话号码的按钮事件侦听器
 */
class TelClickListener implements View.OnClickListener {

    final ConnectInfoActivity activity;

    TelClickListener(ConnectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CommenConnectInfoActivity.class);
        intent.putExtra("layout", "tel");
        intent.putExtra("value", activity.phoneText.getText().toString());
        activity.startActivityForResult(intent, 4);
    }
}
