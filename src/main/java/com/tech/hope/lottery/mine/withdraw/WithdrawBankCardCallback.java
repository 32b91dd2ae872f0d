/*
 * Handles the bank card query for WithdrawFragment, using the data.bank_cards and
 * data.user_withdraw objects. On success it stores the card id on the fragment, starts loading the
 * bank icon, and fills the card name, card number, balance, withdraw-allowed and fee views. The
 * loading indicator is dismissed first in both reply paths. A nonzero errcode goes with its
 * message to ErrorHandler.handleErrorCode. A parse failure is only printed, so any views set
 * before the failing key keep their new values and the rest keep their old ones.
 */
package com.tech.hope.lottery.mine.withdraw;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询银行卡信息的回调类
 *
 */

class WithdrawBankCardCallback extends StringCallback {

    final WithdrawFragment activity;

    WithdrawBankCardCallback(WithdrawFragment fragment) {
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
                // errmsg is read with getString here, so a reply without it throws and is handled
                // as a parse failure even when errcode is 0.
                String message = object.getString("errmsg");

                if (code == 0) {

                    JSONObject data = object.getJSONObject("data");
                    JSONObject bankInfo = data.getJSONObject("bank_cards");

                    String imageUrl = bankInfo.optString("icon");
                    // The icon load starts before the other fields are parsed, so it still runs if
                    // a later key is missing.
                    activity.loadBankIcon(imageUrl);

                    // The card id is stored on the fragment rather than shown.
                    activity.cardId = bankInfo.optString("id");
                    String cardName = bankInfo.optString("bank_name");
                    String cardNumber = bankInfo.optString("card");

                    JSONObject userWithdraw = data.getJSONObject("user_withdraw");
                    String balance = userWithdraw.optString("all_withdraw");

                    // allow_withdraw is required; without it the JSONException skips every view
                    // update that follows.
                    int statusCode = userWithdraw.getInt("allow_withdraw");

                    // Only 0 and 1 are mapped; any other value leaves the status view's earlier
                    // text.
                    if (statusCode == 0) {
                        activity.withdrawStatusView.setText("否");
                    } else if (statusCode == 1) {
                        activity.withdrawStatusView.setText("是");
                    }

                    // handle_charge is read with getInt and widened to float, so a fee of 3 is
                    // shown as "3.0".
                    float withdrawFee = userWithdraw.getInt("handle_charge");

                    activity.feeView.setText(String.valueOf(withdrawFee));
                    activity.cardNameView.setText(cardName);
                    activity.cardNumberView.setText(cardNumber);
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
