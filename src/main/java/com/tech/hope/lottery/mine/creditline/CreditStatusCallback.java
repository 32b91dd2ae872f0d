/*
 * Handles the reply to the request that checks whether credit-line applications are open and what
 * the minimum and maximum amounts are, on behalf of CreditWebViewActivity. Every outcome first
 * dismisses the activity's loading dialog. A successful reply with the switch on starts
 * ApplyForCreditLineActivity for a result. It passes along the limits and the borrow, level and
 * reward values the activity already holds. Otherwise a dialog or an error toast tells the user
 * why they cannot go on.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.widget.CommonCustomDialog;
import com.tech.jingcai.lottery.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class CreditStatusCallback extends StringCallback {
    final CreditWebViewActivity activity;

    CreditStatusCallback(CreditWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * A network failure only shows the exception message as a toast, and no retry is made.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();
        // A null body is ignored, apart from the loading dialog already having been dismissed.
        if (response != null) {
            Logger.info("CreditWebViewActivity", "申请信用额度全站开关和最大最小额的response ：" + response);
            try {
                final JSONObject json = new JSONObject(response);
                // getInt throws if errcode is missing, which lands in the catch and shows an error
                // toast.
                final int errCode = json.getInt("errcode");
                final String errMsg = json.optString("errmsg");
                if (errCode == 0) {
                    final JSONObject data = json.getJSONObject("data");
                    // credit_on_off must be the string "1". A missing key gives optString's empty
                    // default, which counts as closed.
                    if (data.optString("credit_on_off").equals("1")) {//申请
                        // Only statuses 4 and 2 may apply. Status 3 gets a refusal dialog, and any
                        // other status does nothing.
                        if (activity.applyStatus == 4 || activity.applyStatus == 2) {
                            final Intent intent = new Intent(activity, ApplyForCreditLineActivity.class);
                            // The limits are passed as the raw strings from the reply, so the next
                            // screen gets empty strings when they are absent.
                            intent.putExtra("min_limit", data.optString("credit_amount_min"));
                            intent.putExtra("max_limit", data.optString("credit_amount_max"));
                            intent.putExtra("borrow_credit", activity.borrowCredit);
                            intent.putExtra("level", activity.level);
                            intent.putExtra("gift", activity.gift);
                            intent.putExtra("week", activity.week);
                            intent.putExtra("month", activity.month);
                            activity.startActivityForResult(intent, 16);
                        } else if (activity.applyStatus == 3) {
                            CommonCustomDialog commonCustomDialog = new CommonCustomDialog(activity, "您暂时不能申请", "好的", R.color.color_ffd005);
                            commonCustomDialog.show();
                        }
                    } else {//不能申请
                        CommonCustomDialog commonCustomDialog = new CommonCustomDialog(activity, "暂时不开放申请", "好的", R.color.color_ffd005);
                        commonCustomDialog.show();
                    }
                } else {//请求出错
                    ErrorHandler.getInstance().handleErrorCode(activity, errCode, errMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
