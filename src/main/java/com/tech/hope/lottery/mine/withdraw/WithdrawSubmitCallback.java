/*
 * Handles the reply to a withdrawal submission for WithdrawFragment. The loading indicator is
 * dismissed first in every path. Success opens WithdrawSuccessActivity with the fragment's amount,
 * a nonzero errcode goes to ErrorHandler.handleErrorCode, a transport error becomes a toast, and a
 * parse failure is only printed.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.content.Intent;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交回调类
 *
 */

class WithdrawSubmitCallback extends StringCallback {

    final WithdrawFragment activity;

    WithdrawSubmitCallback(WithdrawFragment fragment) {

        activity = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity.getContext(), e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {

        activity.dismissLoading();

        if (response != null) {

            try {

                JSONObject object = new JSONObject(response);
                int code = object.getInt("errcode");
                // errmsg is required here, so a success reply without it throws, and the success
                // screen is not opened.
                String message = object.getString("errmsg");

                if (code == 0) {

                    Intent intent = new Intent(activity.getContext(), WithdrawSuccessActivity.class);
                    // The amount is read from the fragment when the reply arrives, not when the
                    // request was sent.
                    intent.putExtra("amount", activity.amount);
                    // Nothing is finished here, so the withdraw screen stays beneath the success
                    // screen.
                    activity.startActivity(intent);

                } else {

                    ErrorHandler.getInstance().handleErrorCode(activity.getContext(), code, message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
