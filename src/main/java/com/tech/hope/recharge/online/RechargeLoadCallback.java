/*
 * Handles the recharge-info reply for OnlinePaymentFragment by hiding the loading state and, on
 * errcode 0, filling the balance and the channel list. With a non-empty list it shows the scroll
 * view and payment types, sets selectedChannel from notice and rangeValue from proportion, and
 * resets the presented amount to zero. Otherwise it shows the empty view with errmsg.
 */
package com.tech.hope.recharge.online;

import android.text.TextUtils;
import android.view.View;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.gsonbean.RechargeResponse;

import okhttp3.Call;

class RechargeLoadCallback extends StringCallback {
    final OnlinePaymentFragment fragment;

    RechargeLoadCallback(OnlinePaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        fragment.hideLoading();
        ErrorHandler.getInstance().showErrorToast(fragment.getContext(),e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.hideLoading();
        if (TextUtils.isEmpty(response)) {
            return;
        }
        Gson gson = new Gson();
        BaseResponse<RechargeResponse> rechargeBaseResponse;
        try {
            rechargeBaseResponse = gson.fromJson(response, new RechargeResponseType(this).getType());
        } catch (JsonParseException e) {
            return;
        }

        // A non-zero errcode is dropped without any message.
        if (rechargeBaseResponse.errcode == 0) {
            RechargeResponse rechargeResponse = rechargeBaseResponse.data;
            fragment.balanceText.setText(rechargeResponse.balance);
            fragment.allChannels = rechargeResponse.list;
            if (fragment.allChannels != null && !fragment.allChannels.isEmpty()) {
                fragment.scrollView.setVisibility(View.VISIBLE);
                fragment.showPaymentTypes(fragment.allChannels);
                fragment.selectedChannel = rechargeResponse.notice;
                // rangeValue drives the multiplication in AmountTextWatcher; for example,
                // proportion "1.5" and an input of 10 give 15 before formatting. A proportion that
                // is not a number throws NumberFormatException here.
                fragment.rangeValue = Double.parseDouble(rechargeResponse.proportion);
                fragment.presentedText.setText(fragment.selectedChannel + "0元");
            } else {
                fragment.showEmptyView(fragment.contentLayout,rechargeBaseResponse.errmsg);
            }
        }
    }
}
