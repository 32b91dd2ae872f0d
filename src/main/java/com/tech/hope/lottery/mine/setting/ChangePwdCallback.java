/*
 * Handles the server reply to the payment-password change that
 * EditTranslationPwdActivity.submitChangePwd posts. Both the error path and the response path hide
 * the loading dialog first. A reply whose errcode is 0 shows the server's errmsg and closes the
 * activity; any other code goes to ErrorHandler.
 */
package com.tech.hope.lottery.mine.setting;

import android.widget.Toast;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

class ChangePwdCallback extends StringCallback {
    final EditTranslationPwdActivity activity;

    ChangePwdCallback(EditTranslationPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();

        String res = response.toString();
        Logger.info(activity.TAG, "修改交易密码的response ："+res);

        try {
            JSONObject json = new JSONObject(res);
            int code = json.getInt("errcode");
            String msg = json.optString("errmsg");
            if(code==0){
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                activity.finish();
            }else{
                ErrorHandler.getInstance().handleErrorCode(activity, code, msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
