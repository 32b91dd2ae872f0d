/*
 * Handles the reply to the username check that starts password recovery. When errcode is zero it
 * shows a toast, hides the username keyboard and moves to the security-question step. A network
 * error or a non-zero code calls resetCaptchaState before the error is shown.
 */
package com.tech.hope.lottery.mine.login;

import android.widget.Toast;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

/**
 * 用户名验证回调
 */
class UsernameVerifyCallback extends StringCallback {
    final FindPasswordStepActivity activity;

    UsernameVerifyCallback(FindPasswordStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        activity.resetCaptchaState();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response == null) return;

        Logger.info(activity.tag, "验证用户名的response ：" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int errcode = jsonObject.getInt("errcode");
            String errmsg = jsonObject.optString("errmsg");

            if (errcode == 0) {
                // 验证成功，跳转到下一步
                Toast.makeText(activity, "用户名验证通过", Toast.LENGTH_SHORT).show();
                activity.hideUsernameKeyboard();
                activity.showSecurityStep();
            } else {
                // resetCaptchaState runs on both the network-error and server-rejection paths. It
                // does not run when the JSON cannot be parsed, where the catch only prints the
                // exception.
                activity.resetCaptchaState();
                ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
