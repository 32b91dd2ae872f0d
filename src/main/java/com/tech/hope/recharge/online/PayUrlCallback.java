/*
 * Handles the reply to a pay-URL request for OnlinePaymentFragment. It hides the loading state and
 * shows errors or the server message as toasts. On errcode 0 it opens the returned url in a
 * viewing activity, then shows the fragment's confirm dialog.
 */
package com.tech.hope.recharge.online;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tech.hope.gsonbean.BaseResponse;

import okhttp3.Call;

class PayUrlCallback extends StringCallback {
    final OnlinePaymentFragment fragment;

    PayUrlCallback(OnlinePaymentFragment fragment) {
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
        // A reply that arrives after the fragment is detached is dropped, since the toast and
        // startActivity need an attached fragment.
        if (TextUtils.isEmpty(response) || !fragment.isAdded()) {
            return;
        }
        Gson gson = new Gson();
        BaseResponse<JsonElement> payUrlResponse;
        try {
            payUrlResponse = gson.fromJson(response, new JsonResponseType(this).getType());
        } catch (JsonParseException e) {
            return;
        }
        Toast.makeText(fragment.getContext(), payUrlResponse.errmsg, Toast.LENGTH_SHORT).show();
        if (payUrlResponse.errcode == 0) {
            // On success, data must be a JSON object with a string "url" field.
            JsonObject object = payUrlResponse.data.getAsJsonObject();
            String payUrl = object.get("url").getAsString();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri url = Uri.parse(payUrl);
            intent.setData(url);
            fragment.startActivity(intent);
            fragment.showConfirmDialog();
        }
    }
}
