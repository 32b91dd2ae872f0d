/*
 * Handles the server's answer to cancelling a recharge order on the recharge details screen, and
 * both paths first hide the loading indicator. A network error shows the error toast with the
 * exception's message. A response whose data is true opens a "取消成功" dialog whose confirm button
 * runs CancelSuccessListener. A false data or an unparsable body shows the "取消失败" toast.
 */
package com.tech.hope.lottery.mine.recording;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.widget.CommonCustomDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeCancelOrderCallback extends StringCallback {
    final RechargeRecordingDetailsActivity activity;

    RechargeCancelOrderCallback(RechargeRecordingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        this.activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(this.activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        this.activity.hideLoading();
        // A null response only hides the loading indicator and shows nothing to the user.
        if (response != null) {
            Logger.debug("RechargeRecordingDetailsActivity", "充值详情界面取消订单的response ："+response);
            try {
                JSONObject responseObject = new JSONObject(response);
                // data must be a boolean; when it is missing or not a boolean, getBoolean throws
                // and the user gets the failure toast.
                if (responseObject.getBoolean("data")) {
                    CommonCustomDialog dialog = new CommonCustomDialog(this.activity, "取消成功", "好的", -1);
                    // The confirm listener gets this callback, and through it the activity.
                    dialog.setConfirmListener(new CancelSuccessListener(this));
                    dialog.show();
                } else {
                    Toast.makeText(this.activity, "取消失败", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this.activity, "取消失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
