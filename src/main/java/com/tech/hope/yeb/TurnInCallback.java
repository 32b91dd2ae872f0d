/*
 * Handles the server reply to a turn-in request from TurnInActivity. Both outcomes dismiss the
 * loading indicator first, and a network error becomes an ErrorHandler toast. A non-empty body is
 * parsed as a plain BaseResponse, and its errmsg is shown in a dialog in every case. Only on
 * errcode 0 does the dialog receive an action that finishes the activity.
 */
package com.tech.hope.yeb;

import android.text.TextUtils;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import com.google.gson.Gson;
import com.tech.hope.gsonbean.BaseResponse;

import okhttp3.Call;

class TurnInCallback extends StringCallback {
    final TurnInActivity activity;

    TurnInCallback(TurnInActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast( activity.getBaseContext(), e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();
        if (!TextUtils.isEmpty(response)) {
            // No TypeToken is needed because only errcode and errmsg are read from the reply.
            BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
            if (baseResponse.errcode == 0) {
                activity.showDialog(baseResponse.errmsg,  ()->activity.finish());
            } else {
                // A null action attaches no follow-up to the dialog, so the activity stays open
                // after a non-zero errcode.
                activity.showDialog(baseResponse.errmsg,  null);
            }
        }
    }
}
