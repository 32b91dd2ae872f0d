/*
 * Handles the reply to the deposit request that submitRecharge posts. It hides the loading
 * indicator and parses the JSON into a plain BaseResponse, then shows errmsg as a toast whatever
 * the result. On errcode 0 it opens BankTransferPostSuccessActivity with the submitted amount;
 * empty or malformed replies end silently.
 */
package com.tech.hope.recharge.bank;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.recharge.BankTransferPostSuccessActivity;

import okhttp3.Call;

class PaymentCallback extends StringCallback {

    final BankTransferFragment fragment;
    /**
     * The amount text as entered, passed on unchanged as the recharge_amount extra.
     */
    final String amount;

    PaymentCallback(BankTransferFragment fragment, String amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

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
        BaseResponse baseResponse;
        try {
            baseResponse = new Gson().fromJson(response, BaseResponse.class);
        } catch (JsonParseException e) {
            return;
        }
        // The server's message is shown for success and failure alike.
        Toast.makeText(fragment.getContext(), baseResponse.errmsg, Toast.LENGTH_SHORT).show();
        if (baseResponse.errcode == 0) {
            Intent intent = new Intent(fragment.getActivity(), BankTransferPostSuccessActivity.class);
            intent.putExtra("recharge_amount", amount);
            fragment.startActivity(intent);
        }
    }
}
