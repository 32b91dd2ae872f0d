/*
 * Receives the registration reply. Both paths first dismiss the loading dialog. An error then
 * shows a toast with the exception message, while a non-null body is logged and passed to
 * handleRegisterResponse; a null body is ignored.
 */
package com.tech.hope.lottery.mine.login;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

class RegisterResultCallback extends StringCallback {

    final RegisterActivity activity;

    RegisterResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

        activity.dismissLoadingDialog();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {

        activity.dismissLoadingDialog();

        if (response != null) {
            Logger.info("RegisterActivity", "立即注册界面的response ：" + response);
            activity.handleRegisterResponse(response);
        }
    }
}
