/*
 * Receives the login request's string response for LoginActivity. Errors become a toast. A
 * non-null body is logged and passed to handleLoginResponse for parsing.
 */
package com.tech.hope.lottery.mine.login;

import okhttp3.Call;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

/**
 * Login callback - 登录回调
 */
class LoginCallback extends StringCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // The loading indicator is hidden before the null check, so it is cleared on every
        // outcome, including an empty reply.
        activity.hideLoading();
        if (response == null) return;

        Logger.info("LoginActivity", "登录界面的response ：" + response);
        activity.handleLoginResponse(response);
    }
}
