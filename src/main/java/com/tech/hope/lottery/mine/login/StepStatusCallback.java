/*
 * Handles the captcha status check on the recovery step screen. The reply is parsed with Gson and
 * data.status is read; a status of 1 marks the captcha as verified. The click prompt is then
 * hidden, and exactly one of the success or failure views is shown.
 */
package com.tech.hope.lottery.mine.login;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.Call;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

/**
 * Step status callback class - 状态回调
 */
class StepStatusCallback extends StringCallback {
    final FindPasswordStepActivity activity;

    StepStatusCallback(FindPasswordStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity.getBaseContext(), e.getMessage());
        // On a network error the captcha state is reset after the error toast is shown.
        activity.resetCaptchaState();
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response == null) return;

        JsonObject stepObj = new Gson().fromJson(response, JsonElement.class).getAsJsonObject();
        int status = stepObj.get("data").getAsJsonObject().get("status").getAsInt();
        // Any status other than 1, for example 0 or 2, sets captchaVerified to false, and the
        // lines below then show verifyFailView.
        activity.captchaVerified = (status == 1);

        // 隐藏点击提示区域
        activity.clickAuthView.setVisibility(View.GONE);

        // 显示验证成功或失败
        activity.verifySuccessView.setVisibility(activity.captchaVerified ? View.VISIBLE : View.GONE);
        activity.verifyFailView.setVisibility(activity.captchaVerified ? View.GONE : View.VISIBLE);
    }
}
