/*
 * Processes the reset-login-password reply for ResetPasswordActivity. The loading indicator is
 * dismissed first on every path. Transport errors and malformed JSON are toasted through
 * ErrorHandler. errcode 0 shows a success dialog whose confirm runs ResetPasswordSuccessListener,
 * and other codes go to handleErrorCode with the server's errmsg.
 */
package com.tech.hope.lottery.mine.setting;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.widget.CommonCustomDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordResponseCallback extends StringCallback {
    final ResetPasswordActivity activity;

    ResetPasswordResponseCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String s, int i) {
        activity.dismissLoading();
        // A null body is ignored once the indicator has been dismissed.
        if (s != null) {
            Logger.info(activity.tag, "重置登录密码的response ：" + s);
            try {
                JSONObject object = new JSONObject(s);
                // A missing errcode throws and is shown as an error toast.
                int errcode = object.getInt("errcode");
                // optString does not throw when errmsg is missing, so only errcode is required in
                // the reply.
                String errmsg = object.optString("errmsg");
                if (errcode == 0) {
                    //弹框提示修改密码成功
                    CommonCustomDialog dialog = new CommonCustomDialog(activity, "修改登录密码成功", "好的", -1);
                    dialog.setConfirmListener(new ResetPasswordSuccessListener(ResetPasswordResponseCallback.this));
                    dialog.show();
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
