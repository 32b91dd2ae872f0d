/*
 * Handles the reply that says whether the user may withdraw, filling WithdrawFragment with the
 * bound card and withdrawal details. It reads data.bank_cards for the card id, number, bank name
 * and icon, and data.user_withdraw for the balance, the allowed flag and the fee. It dismisses the
 * loading indicator before both the error path and the response path. A nonzero errcode goes to
 * ErrorHandler.handleErrorCode, and parse failures are only printed.
 */
package com.tech.hope.lottery.mine.withdraw;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取是否可提现信息的返回类
 *
 */

class WithdrawBankInfoCallback extends StringCallback {

    final WithdrawFragment activity;

    WithdrawBankInfoCallback(WithdrawFragment fragment) {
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
                // Unlike the bank card callback, errmsg is optional here, and an empty string is
                // passed on when it is missing.
                String message = object.optString("errmsg");

                if (code == 0) {

                    JSONObject data = object.getJSONObject("data");
                    JSONObject bankInfo = data.getJSONObject("bank_cards");

                    // The card id is kept on the fragment; the number, name and icon are only
                    // displayed.
                    activity.cardId = bankInfo.optString("id");
                    String cardNumber = bankInfo.optString("card");
                    String cardName = bankInfo.optString("bank_name");
                    String imageUrl = bankInfo.optString("icon");

                    // The icon load starts before user_withdraw is read, so it runs even if that
                    // object is missing.
                    activity.loadBankIcon(imageUrl);

                    JSONObject userWithdraw = data.getJSONObject("user_withdraw");
                    String balance = userWithdraw.optString("all_withdraw");
                    // allow_withdraw is required; if it is absent, the JSONException skips all the
                    // text updates below.
                    int statusCode = userWithdraw.getInt("allow_withdraw");
                    // Values other than 0 and 1 leave the status view unchanged.
                    if (statusCode == 0) {
                        activity.withdrawStatusView.setText("否");
                    } else if (statusCode == 1) {
                        activity.withdrawStatusView.setText("是");
                    }


                    // handle_charge is read as a number and narrowed to float, so the view always
                    // shows at least one decimal: 2 becomes "2.0", and 2.5 shows "2.5".
                    float withdrawFee = (float) userWithdraw.getDouble("handle_charge");
                    activity.feeView.setText(String.valueOf(withdrawFee));
                    activity.cardNameView.setText(cardName);
                    activity.cardNumberView.setText(cardNumber);
                    // All four texts are set only after every required key has been read, so a
                    // failed parse leaves them as they were.
                    activity.balanceView.setText(balance);

                } else {

                    ErrorHandler.getInstance().handleErrorCode(activity.getContext(), code, message);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
