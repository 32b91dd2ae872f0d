/*
 * Handles the server reply to a trial-account login. With errcode 0, it saves the returned user
 * fields to the "userinfo" SharedPreferences, marks the user logged in and shows a notice whose
 * confirm closes the app's tracked activities. Any other errcode goes to ErrorHandler and sets the
 * login flag to false. The loading dialog is hidden first on both the success and error paths.
 */
package com.tech.hope.lottery.mine.login;

import android.content.Context;
import android.content.SharedPreferences;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.widget.CommonCustomDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseCallback extends StringCallback {

    final LoginActivity activity;

    LoginResponseCallback(LoginActivity activity) {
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
        Logger.info("LoginActivity", "试玩用户提交返回的response ：" + response);

        try {
            SharedPreferences.Editor editor = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
            JSONObject object = new JSONObject(response);
            // getInt throws JSONException when errcode is missing, which lands in the catch and
            // shows the exception message. errmsg uses optString, so a missing value becomes an
            // empty string.
            int errcode = object.getInt("errcode");
            String errmsg = object.optString("errmsg");

            if (errcode == 0) {

                JSONObject data = object.getJSONObject("data");
                // The token is written only when present, so a reply without one leaves any
                // earlier saved token in place.
                if (data.has("token")) {
                    editor.putString("token", data.optString("token"));
                }
                // id, username and user_type are required. If any is missing, getInt or getString
                // throws before apply, so none of these edits are saved.
                editor.putInt("userId", data.getInt("id"));
                editor.putString("username", data.getString("username"));
                editor.putInt("userType", data.getInt("user_type"));
                editor.putString("maxRebate", data.optString("max_rebate"));
                editor.putString("rebate", data.optString("rebate"));
                editor.putString("pay", data.optString("pay"));
                editor.putString("nickname", data.optString("nickname"));
                // 设置登录状态
                editor.putBoolean("login_status", true);
                // apply writes in the background, whereas the failure branch uses commit, which
                // writes synchronously.
                editor.apply();

                CommonCustomDialog dialog = new CommonCustomDialog(activity, "免费试玩账户，只能试玩彩票游戏，试玩赔率与正式游戏无关", "确定", -1);
                dialog.setConfirmListener(new LoginDialogCallback(this));
                dialog.show();

            } else {
                ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                editor.putBoolean("login_status", false);
                editor.commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
        }
    }
}
