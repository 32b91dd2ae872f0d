/*
 * Handles the reply to the account-list request that BankTransferFragment.loadAccounts posts. It
 * hides the loading indicator and parses the JSON into a BaseResponse that wraps a
 * RechargeResponse. On success it writes the channel list, notice and bonus proportion straight
 * into the fragment's package-visible fields, which AmountTextWatcher later reads.
 */
package com.tech.hope.recharge.bank;

import android.text.TextUtils;
import android.view.View;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.gsonbean.RechargeResponse;

import okhttp3.Call;

class AccountListCallback extends StringCallback {

    AccountListCallback(BankTransferFragment fragment) {
        this.fragment = fragment;
    }

    final BankTransferFragment fragment;

    @Override
    public void onError(Call call, Exception e, int id) {
        fragment.hideLoading();
        ErrorHandler.getInstance().showErrorToast(fragment.getContext(), e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.hideLoading();
        if (TextUtils.isEmpty(response)) {
            return;
        }
        BaseResponse<RechargeResponse> baseResponse;
        try {
            // RechargeResponseType carries the full generic type, so Gson fills data as a
            // RechargeResponse and not as a plain map; malformed JSON ends here without any
            // message.
            baseResponse = new Gson().fromJson(response,
                    new RechargeResponseType(this).getType());
        } catch (JsonParseException e) {
            return;
        }
        // A nonzero errcode leaves the screen unchanged and shows no message; only errcode 0
        // updates the fragment.
        if (baseResponse.errcode == 0) {
            RechargeResponse rechargeResponse = baseResponse.data;
            fragment.channels = rechargeResponse.list;
            if (fragment.channels != null && !fragment.channels.isEmpty()) {
                fragment.scrollView.setVisibility(View.VISIBLE);
                fragment.showChannels(fragment.channels);
                fragment.notice = rechargeResponse.notice;
                // proportion arrives as text and must parse as a number, or parseDouble throws; it
                // is set only when the channel list is non-empty.
                fragment.proportion = Double.parseDouble(rechargeResponse.proportion);
                // Starts the bonus line at zero to match the still-empty amount field.
                fragment.presentedText.setText(fragment.notice + "0元");
            } else {
                fragment.showEmptyView(fragment.contentLayout, baseResponse.errmsg);
            }
        }
    }
}
