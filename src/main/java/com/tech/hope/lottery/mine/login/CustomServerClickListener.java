/*
 * Click handler that opens CustomServerActivity on top of FindPasswordActivity. The current screen
 * is not finished, so it stays open underneath.
 */
package com.tech.hope.lottery.mine.login;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.mine.server.CustomServerActivity;

/**
 * 自定义服务器按钮点击监听器
 */
class CustomServerClickListener implements View.OnClickListener {
    final FindPasswordActivity activity;

    CustomServerClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转到自定义服务器设置页面
        Intent intent = new Intent(activity, CustomServerActivity.class);
        activity.startActivity(intent);
    }
}
