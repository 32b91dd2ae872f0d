/*
 * Handles the server's reply to a request to cancel an order from the order details screen. Every
 * reply first dismisses the activity's loading indicator. When errcode is 0 it sets the activity's
 * revoked flag, hides the cancel button and shows a success message; otherwise it shows the
 * server's errmsg.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;
import android.view.View;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderCallback extends StringCallback {

    final BettingOrderDetailsActivity activity;

    CancelOrderCallback(BettingOrderDetailsActivity activity) { this.activity = activity; }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();
        // A null response does nothing beyond dismissing the loading indicator.
        if (response != null) {
            Logger.info("BettingOrderDetailsActivity", "撤销订单的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws when errcode is missing or not numeric, which lands in the catch
                // block and shows a toast; errmsg uses optString, so a missing message becomes an
                // empty string.
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                if (errcode == 0) {// 成功
                    activity.revoked = true;
                    activity.cancelButton.setVisibility(View.GONE);
                    activity.showMessage("撤销订单成功！", true);
                } else {
                    activity.showMessage(errmsg, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
