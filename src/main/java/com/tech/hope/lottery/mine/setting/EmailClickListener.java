/*
 * Opens the shared contact editor in email mode, with the current email text as the starting
 * value. Request code 6 lets ConnectInfoActivity tell this result apart from the tel (4), qq (5)
 * and other (7) editors.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;

/**
 * 编辑邮箱地址的按钮事件侦听器
 */
class EmailClickListener implements View.OnClickListener {

    final ConnectInfoActivity activity;

    EmailClickListener(ConnectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CommenConnectInfoActivity.class);
        intent.putExtra("layout", "email");
        intent.putExtra("value", activity.emailText.getText().toString());
        activity.startActivityForResult(intent, 6);
    }
}
