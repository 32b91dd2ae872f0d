/*
 * Handles the reply to the transfer submission. It hides loading, parses a plain BaseResponse and
 * shows the server message as a toast whatever the code. On errcode 0 it opens
 * BankTransferPostSuccessActivity with the submitted amount as the recharge_amount extra. A blank
 * or unparseable reply ends after hiding loading, with nothing shown.
 */
package com.tech.hope.recharge.adapter;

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

class TransferPostCallback extends StringCallback {
    final QuickTopUpFragment fragment;
    final String amount;

    TransferPostCallback(QuickTopUpFragment fragment, String amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.hideLoading();

        if(TextUtils.isEmpty(response)){
            return;
        }

        Gson gson = new Gson();
        // Parsed without a type token, since only errcode and errmsg are read.
        BaseResponse baseResponse;
        try {
            baseResponse = gson.fromJson(response, BaseResponse.class);
        } catch (JsonParseException e) {
            return;
        }
        Toast.makeText(fragment.getContext(), baseResponse.errmsg, Toast.LENGTH_SHORT).show();

        if(baseResponse.errcode == 0){
            Intent intent = new Intent(fragment.context, BankTransferPostSuccessActivity.class);
            intent.putExtra("recharge_amount", amount);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        fragment.hideLoading();
        // Network failures show the exception message through the shared error handler.
        ErrorHandler.getInstance().showErrorToast(fragment.getContext(), e.getMessage());
    }
}
