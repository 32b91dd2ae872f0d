/*
 * Handles the server reply to a reward application posted by LuckyBetActivity.applyForReward. The
 * loading indicator is hidden first on both the error and the reply path. An errcode of 0 opens a
 * one-button dialog showing the activity's applySuccessMessage, and its confirm button is handled
 * by ApplyDialogListener. Any other code goes to ErrorHandler together with errmsg.
 */
package com.tech.hope.lottery.mine.luckybet;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.widget.CommonCustomDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyCallback extends StringCallback {
    final LuckyBetActivity activity;
    ApplyCallback(final LuckyBetActivity activity){ this.activity = activity;}

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response != null) {
            Logger.info("LuckyBetActivity", "申请幸运注单的response ：" + response);
            JSONObject object;
            try {
                object = new JSONObject(response);
                int code = object.getInt("errcode");
                String msg = object.optString("errmsg");
                // Only errcode 0 counts as accepted. errmsg is read with optString, so a missing
                // message becomes an empty string instead of throwing.
                if (code == 0) {
                    CommonCustomDialog dialog = new CommonCustomDialog(activity, activity.applySuccessMessage, "好的");
                    dialog.setConfirmListener(new ApplyDialogListener(this));
                    dialog.show();
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, code, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
