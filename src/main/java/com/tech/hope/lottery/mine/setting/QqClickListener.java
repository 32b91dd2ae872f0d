/*
 * Opens the shared contact editor with layout "qq" and the current QQ text as its value. It uses
 * request code 5, which differs from tel 4, email 6 and other 7.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;

/**
 * 编辑QQ号码的按钮事件侦听器
 */
class QqClickListener implements View.OnClickListener {

    final ConnectInfoActivity activity;

    QqClickListener(ConnectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CommenConnectInfoActivity.class);
        intent.putExtra("layout", "qq");
        intent.putExtra("value", activity.qqText.getText().toString());
        activity.startActivityForResult(intent, 5);
    }
}
