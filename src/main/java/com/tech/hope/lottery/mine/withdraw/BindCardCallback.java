/*
 * Handles the reply to the bind-card request. On success it stores "pay" as "1" in the private
 * "userinfo" preferences. It then leaves the screen by one of three routes, chosen by the
 * activity's fromSetting and fromCredit flags. A non-zero errcode goes to the shared error
 * handler, and a network failure becomes an error toast.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.util.ErrorHandler;
import app.util.Logger;
import app.network2.callback.StringCallback;

import com.tech.hope.lottery.mine.setting.MyBankCardListActivity;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class BindCardCallback extends StringCallback {

    final WithdrawBindCardActivity activity;

    BindCardCallback(WithdrawBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception exception, int id) {
        ErrorHandler.getInstance().showErrorToast(activity, exception.getMessage());
    }

    @Override
    public void onResponse(String content, int id) {


        if (content != null) {
            Logger.info("WithdrawBindCardActivity", "获取用户添加银行卡的response ：" + content);

            try {
                JSONObject object = new JSONObject(content);

                int errorCode = object.getInt("errcode");
                // optString gives an empty text if errmsg is missing, so a successful reply without
                // errmsg still proceeds.
                String errorMessage = object.optString("errmsg");

                if (errorCode == 0) {

                    SharedPreferences preferences = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("pay", "1");
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so code that reads "pay" right after this sees "1".
                    editor.apply();

                    // fromSetting is checked first and returns result code 71 for the card list
                    // screen. fromCredit just closes the screen. Otherwise this screen closes and
                    // the withdraw screen is opened in its place.
                    if (activity.fromSetting) {
                        Intent backIntent = new Intent(activity, MyBankCardListActivity.class);
                        activity.setResult(71, backIntent);
                        activity.finish();
                    } else if (activity.fromCredit) {
                        activity.finish();
                    } else {
                        activity.finish();
                        // finish only schedules the close, so this activity can still start the
                        // withdraw screen after calling it.
                        activity.startActivity(new Intent(activity, WithdrawActivity.class));
                    }

                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errorCode, errorMessage);
                }

            } catch (JSONException e) {
                // A body that cannot be parsed is only printed, leaving the user on the bind
                // screen with no message.
                e.printStackTrace();
            }
        }
    }
}
