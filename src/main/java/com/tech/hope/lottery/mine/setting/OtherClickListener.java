/*
 * Opens the shared contact editor with layout "other" and the current other contact text. It uses
 * request code 7, so the result is not confused with tel 4, qq 5 or email 6.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;

/**
 * 编辑其它联系方式的按钮事件侦听器
 */
class OtherClickListener implements View.OnClickListener {

    final ConnectInfoActivity activity;

    OtherClickListener(ConnectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CommenConnectInfoActivity.class);
        intent.putExtra("layout", "other");
        intent.putExtra("value", activity.otherText.getText().toString());
        activity.startActivityForResult(intent, 7);
    }
}
