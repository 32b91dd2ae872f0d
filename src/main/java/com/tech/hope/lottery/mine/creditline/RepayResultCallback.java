/*
 * Handles the reply to a repayment submitted from RepaymentActivity. errcode 0 opens the
 * activity's result dialog with the localized success string, any other code goes to ErrorHandler,
 * and a network failure becomes a toast. The loading dialog is dismissed before any of this.
 */
package com.tech.hope.lottery.mine.creditline;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.jingcai.lottery.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class RepayResultCallback extends StringCallback {
    final RepaymentActivity activity;

    RepayResultCallback(RepaymentActivity repaymentactivity) {
        super();
        activity = repaymentactivity;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        activity.dismissLoadingDialog();
        ErrorHandler.getInstance().showErrorToast(activity, exception.getMessage());
    }

    @Override
    public void onResponse(String response, int i) {
        activity.dismissLoadingDialog();
        Logger.info("ToRepayActivity", "信用借呗还款的response " + response);
        try {
            JSONObject jsonobject = new JSONObject(response);
            int errcode = jsonobject.getInt("errcode");
            // When the errmsg key is missing, errmsg is "" because optString falls back to an
            // empty string.
            String errmsg = jsonobject.optString("errmsg");
            if (errcode == 0) {
                // Success is reported through the activity's result dialog rather than a toast.
                activity.showResultDialog(activity.getResources().getString(R.string.str_repay_success));
            } else {
                ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
            }
        } catch (JSONException e) {
            // Invalid JSON prints the stack trace and shows an error toast. The loading dialog is
            // already dismissed above.
            e.printStackTrace();
            ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
        }
    }
}
