/*
 * Handles the reply to verifying the two security answers. When errcode is zero it shows a toast,
 * closes the answer keyboard and moves the activity on to the reset step. Other codes go to
 * ErrorHandler with errmsg.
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
 * 验证两个密保回调
 */
class SecurityAnswerVerifyCallback extends StringCallback {
    final FindPasswordStepActivity activity;

    SecurityAnswerVerifyCallback(FindPasswordStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // Loading is hidden before the null check, so a null body does not leave the indicator
        // showing.
        activity.hideLoading();
        if (response == null) return;

        Logger.info(activity.tag, "验证两个密保的response ：" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply without an integer errcode throws JSONException. The catch only prints it,
            // so the screen stays on the answer step with no message.
            int errcode = jsonObject.getInt("errcode");
            String errmsg = jsonObject.optString("errmsg");

            if (errcode == 0) {
                // 验证成功，处理成功后的操作
                Toast.makeText(activity, "密保验证成功", Toast.LENGTH_SHORT).show();
                activity.hideAnswerKeyboard();
                activity.showResetStep();
            } else {
                ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
