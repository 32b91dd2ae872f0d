/*
 * Handles the reply to a transfer-in request from TurnInFragment. It hides the loading dialog,
 * decodes the body as a BaseResponse with Gson, and shows errmsg in a dialog. On errcode 0,
 * confirming that dialog closes the hosting activity and opens YueBaoActivity; on any other code
 * the dialog only closes.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.content.Intent;
import android.text.TextUtils;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import com.google.gson.Gson;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.yeb.YueBaoActivity;

import okhttp3.Call;

class TransferInCallback extends StringCallback {
    final TurnInFragment fragment;

    TransferInCallback(TurnInFragment turnInFragment) {
        this.fragment = turnInFragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        fragment.hideLoading();
        ErrorHandler.getInstance().showErrorToast(fragment.getContext(), e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.hideLoading();
        // An empty or null body shows no message at all; only the loader is hidden.
        if (!TextUtils.isEmpty(response)) {
            Gson gson = new Gson();
            BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
            if (baseResponse.errcode == 0)
                fragment.showMessage(baseResponse.errmsg, () -> {
                    // getActivity is read when the user confirms, not when the reply arrives.
                    fragment.getActivity().finish();
                    fragment.getActivity().startActivity(new Intent(fragment.getActivity(),YueBaoActivity.class));
                });
            else
                fragment.showMessage(baseResponse.errmsg, null);
        }
    }
}
