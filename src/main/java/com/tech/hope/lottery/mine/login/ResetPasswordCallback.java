/*
 * Handles the reply to the reset-password request at the end of password recovery. The JSON is
 * read for errcode and errmsg. Zero shows a success dialog whose confirm button goes to
 * ResetPasswordDialogListener. Any other code is passed to ErrorHandler with errmsg.
 */
package com.tech.hope.lottery.mine.login;

import com.tech.hope.widget.CommonCustomDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

/**
 * 重置登录密码回调
 */
class ResetPasswordCallback extends StringCallback {
    final FindPasswordStepActivity activity;

    ResetPasswordCallback(FindPasswordStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // The loading indicator is hidden before anything else, so a null, failing or unparsable
        // reply still clears it.
        activity.hideLoading();
        if (response == null) return;

        Logger.info(activity.tag, "重置登录密码的response ：" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getInt throws JSONException when errcode is missing or not numeric. The catch below
            // only prints the stack trace, so no dialog or message is shown in that case.
            int errcode = jsonObject.getInt("errcode");
            // optString does not throw when errmsg is missing, so only errcode decides whether
            // parsing succeeds.
            String errmsg = jsonObject.optString("errmsg");

            if (errcode == 0) {
                // 重置成功，弹出提示框
                CommonCustomDialog dialog = new CommonCustomDialog(
                        activity, "修改登录密码成功", "好的", -1);
                dialog.setConfirmListener(new ResetPasswordDialogListener(this));
                dialog.show();
            } else {
                ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
