/*
 * Handles the server reply to an add-card request. It hides the loading indicator and parses
 * errcode and errmsg from the JSON body. On success it finishes the add-card screen with a result
 * code that depends on where the screen was opened from. A non-zero errcode goes to the shared
 * error handler.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.content.Intent;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.lottery.mine.setting.MyBankCardListActivity;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class AddCardCallback extends StringCallback {
    final WithdrawAddCardActivity activity;

    AddCardCallback(WithdrawAddCardActivity withdrawAddCardActivity) {
        this.activity = withdrawAddCardActivity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // Loading is dismissed first, so it also goes away for null or unparseable replies.
        activity.dismissLoading();
        if (response != null) {
            Logger.info("WithdrawAddCardActivity", "获取用户添加银行卡的response ：" + response);

            try {
                JSONObject json = new JSONObject(response);
                int errCode = json.getInt("errcode");
                String errMsg = json.getString("errmsg");
                if (errCode == 0) {

                    // fromSetting selects result code 71 for the settings card list and 72 for the
                    // withdraw flow; the opener receives this code in onActivityResult.
                    if (activity.fromSetting) {
                        Intent intent = new Intent(activity, MyBankCardListActivity.class);
                        activity.setResult(71, intent);
                        activity.finish();
                    } else {
                        Intent intent = new Intent(activity, WithdrawActivity.class);
                        activity.setResult(72, intent);
                        activity.finish();
                    }

                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errCode, errMsg);
                }

            } catch (JSONException e) {
                // A malformed body or a missing errcode or errmsg key is only logged, and the
                // screen stays open with no message.
                e.printStackTrace();
            }
        }
    }
}
