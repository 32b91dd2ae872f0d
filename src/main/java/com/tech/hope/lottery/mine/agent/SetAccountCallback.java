/*
 * Handles the reply to the account-setting request from SettingAccountActivity. errcode 0 passes
 * the code and message to ErrorHandler.handleErrorCode and then finishes the activity. Any other
 * code shows errmsg in the activity's message dialog. A null reply is only logged and a malformed
 * one only printed.
 */
package com.tech.hope.lottery.mine.agent;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设定账号的请求回调
 */
class SetAccountCallback extends StringCallback {
    
    final SettingAccountActivity activity;
    
    SetAccountCallback(SettingAccountActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(Call call, Exception e, int i) {
        activity.dismissLoading();
        app.util.ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }
    
    @Override
    public void onResponse(String response, int i) {
        // Dismissed before the null check, so the indicator closes even when no body arrives.
        activity.dismissLoading();
        if (response != null) {
            app.util.Logger.info("SettingAccountActivity", "设定账号的response ：" + response);
            try {
                JSONObject jsonBase = new JSONObject(response);
                int errorCode = jsonBase.getInt("errcode");
                String msg = jsonBase.optString("errmsg");
                switch (errorCode) {
                    case 0:
                        ErrorHandler.getInstance().handleErrorCode(activity, errorCode, msg);
                        activity.finish();
                        break;
                    default:
                        activity.showMessageDialog(msg);
                        break;
                }
                
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.debug("SettingAccountActivity", "提交失败");
        }
    }
}
