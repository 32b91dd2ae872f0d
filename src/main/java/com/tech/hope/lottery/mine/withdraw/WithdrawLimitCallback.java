/*
 * Handles the withdrawal-limit reply for WithdrawFragment by writing one sentence into the limit
 * view that holds data.min_withdraw and data.max_withdraw. Unlike the other withdraw callbacks, it
 * never calls dismissLoading in either path. A nonzero errcode goes to
 * ErrorHandler.handleErrorCode, a transport error becomes a toast, and a parse failure is only
 * printed.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.annotation.SuppressLint;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class WithdrawLimitCallback extends StringCallback {

    final WithdrawFragment activity;

    WithdrawLimitCallback(WithdrawFragment fragment) {
        activity = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

        ErrorHandler.getInstance().showErrorToast(activity.getContext(), e.getMessage());
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResponse(String response, int id) {

        if (response != null) {

            try {

                JSONObject object = new JSONObject(response);
                int code = object.getInt("errcode");
                String message = object.optString("errmsg");

                if (code == 0) {

                    JSONObject data = object.getJSONObject("data");
                    // Both limits are read as strings through optString, so a missing key leaves
                    // an empty gap in the sentence rather than failing.
                    String minWithdraw = data.optString("min_withdraw");
                    String maxWithdraw = data.optString("max_withdraw");

                    // With min_withdraw 10 and max_withdraw 5000, this produces
                    // "单次最小提现金额为10元，最大提现金额为5000元".
                    activity.limitView.setText("单次最小提现金额为" + minWithdraw + "元，最大提现金额为" + maxWithdraw + "元");

                } else {

                    ErrorHandler.getInstance().handleErrorCode(activity.getContext(), code, message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
