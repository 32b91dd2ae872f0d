/*
 * Handles the reply to the security-answer check for VerifySecurityActivity, dismissing the
 * loading dialog first. errcode 0 sends the user to the next step chosen by resetType. Other codes
 * go to ErrorHandler.handleErrorCode, and a transport error is shown as a toast.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class VerifySecurityResponseCallback extends StringCallback {
    final VerifySecurityActivity activity;

    VerifySecurityResponseCallback(VerifySecurityActivity activity) {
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
        if (s != null) {
            Logger.info(activity.tag, "验证两个密保的response ：" + s);
            try {
                JSONObject object = new JSONObject(s);
                int errcode = object.getInt("errcode");
                String errmsg = object.optString("errmsg");
                if (errcode == 0) {
                    // A null resetType leaves the user on this screen even after a successful
                    // check.
                    if (activity.resetType != null) {
                        // Both password reset types open ResetPasswordActivity and pass the type
                        // on as its "type" extra. With reset_transpwd, for example, that screen
                        // submits a pay password.
                        if (activity.resetType.equals("reset_loginpwd") || activity.resetType.equals("reset_transpwd")) {
                            Intent intent = new Intent(activity, ResetPasswordActivity.class);
                            intent.putExtra("type", activity.resetType);
                            activity.startActivity(intent);
                        } else {
                            // reset_security opens ResetSecurityActivity without extras; any other
                            // value does nothing.
                            if (activity.resetType.equals("reset_security")) {
                                activity.startActivity(new Intent(activity, ResetSecurityActivity.class));
                            }
                        }
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
