/*
 * Handles the server reply to a trade password reset for ResetPasswordActivity. Both the error and
 * response paths first dismiss the loading indicator. A reply whose errcode is 0 shows a success
 * dialog with ResetPwdConfirmListener as its confirm listener. Any other code is passed to
 * ErrorHandler together with the server's errmsg.
 */
package com.tech.hope.lottery.mine.setting;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import com.tech.hope.widget.CommonCustomDialog;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置交易密码的回调
 */
class ResetPwdCallback extends StringCallback {

    final ResetPasswordActivity activity;

    ResetPwdCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();
        // A null body only dismisses the loading indicator and shows no message.
        if (response != null) {
            Logger.info(activity.tag, "重置交易密码的response ：" + response);
            try {
                JSONObject jsonObj = new JSONObject(response);
                int errcode = jsonObj.getInt("errcode");
                // errmsg is optional here; only a missing errcode throws.
                String errmsg = jsonObj.optString("errmsg");

                if (errcode == 0) {
                    CommonCustomDialog dialog = new CommonCustomDialog(activity, "修改交易密码成功", "好的", -1);
                    dialog.setConfirmListener(new ResetPwdConfirmListener(this));
                    dialog.show();
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }
            } catch (JSONException e) {
                // A body that is not JSON or lacks errcode ends here, and an error toast is shown
                // to the user.
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
