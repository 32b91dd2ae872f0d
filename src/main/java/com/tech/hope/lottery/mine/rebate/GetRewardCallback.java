/*
 * Handles the claim request's reply. It closes the loading dialog, then shows the success dialog
 * when errcode is 0 or a toast with errmsg otherwise.
 */
package com.tech.hope.lottery.mine.rebate;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class GetRewardCallback extends StringCallback {
    final SelfRebateActivity activity;

    GetRewardCallback(final SelfRebateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        this.activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(this.activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // Dismissed first, so the spinner closes even if parsing fails below.
        this.activity.dismissLoading();
        if (response != null) {
            Logger.info("SelfRebateActivity", "自助返水界面的response ：" + response);
            try {
                JSONObject object = new JSONObject(response);
                // getInt throws when errcode is missing or not numeric. The catch then only prints
                // the trace, and the user sees neither a dialog nor a toast.
                int errcode = object.getInt("errcode");
                String errmsg = object.optString("errmsg");
                if (errcode == 0) {
                    this.activity.showSuccessDialog();
                } else {
                    // The message comes straight from the server's errmsg, which optString turns
                    // into "" when it is absent.
                    ErrorHandler.getInstance().showErrorToast(this.activity, errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
