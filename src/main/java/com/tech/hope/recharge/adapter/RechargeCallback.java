/*
 * Handles the account-list reply for QuickTopUpFragment. It first hides the loading view, parses
 * the JSON into BaseResponse<RechargeResponse> through RechargeTypeToken, and on errcode 0 writes
 * the balance, payment types, bonus prefix and ratio straight into the fragment's fields. An empty
 * list replaces the content with the empty view and the server message, while a blank body,
 * unparseable JSON or a nonzero errcode leaves the screen as it was.
 */
package com.tech.hope.recharge.adapter;

import android.text.TextUtils;
import android.view.View;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.gsonbean.RechargeResponse;

import okhttp3.Call;

class RechargeCallback extends StringCallback {
    final QuickTopUpFragment fragment;

    RechargeCallback(QuickTopUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.hideLoading();
        if(TextUtils.isEmpty(response)){
            return;
        }

        Gson gson = new Gson();

        BaseResponse<RechargeResponse> baseResponse;
        try {
            // The TypeToken subclass carries the generic type, so Gson builds the nested beans
            // instead of plain maps.
            baseResponse = gson.fromJson(response, new RechargeTypeToken(this).getType());
        } catch (JsonParseException e) {
            return;
        }
        if(baseResponse.errcode == 0){
            RechargeResponse data = baseResponse.data;
            fragment.balanceText.setText(data.balance);

            fragment.channelList = data.list;
            if(fragment.channelList == null || fragment.channelList.isEmpty()){
                fragment.showEmptyView(fragment.contentLayout, baseResponse.errmsg);
                return;
            }

            // The scroll view is shown only when there is at least one payment type.
            fragment.scrollView.setVisibility(View.VISIBLE);

            //支付方式
            fragment.showPaymentTypes(fragment.channelList);

            //充值比例等信息
            fragment.presentedPrefix = data.notice;
            // proportion must be numeric; AmountTextWatcher multiplies the typed amount by it.
            fragment.proportion = Double.parseDouble(data.proportion);
            fragment.presentedText.setText(fragment.presentedPrefix + "0" + "元");
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        fragment.hideLoading();
        ErrorHandler.getInstance().showErrorToast(fragment.getContext(), e.getMessage());
    }
}
