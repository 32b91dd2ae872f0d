/*
 * Receives the account-info reply for TurnInFragment and parses the body as
 * BaseResponse<YubBaseInfoResponse> through YubInfoTypeToken. On errcode 0 it stores the
 * transferable and total amounts in the fragment, loads the poster with Glide and calls bindData.
 * A non-zero errcode or a null body leaves the fragment's placeholder text and the null amounts in
 * place.
 */
package com.tech.hope.lottery.mine.withdraw;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.gsonbean.YubBaseInfoResponse;

import okhttp3.Call;

class YubInfoCallback extends StringCallback {
    final TurnInFragment fragment;

    YubInfoCallback(TurnInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // No loader is hidden here, because loadData shows none.
        ErrorHandler.getInstance().showErrorToast(fragment.getContext(), e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        if (response != null) {
            Gson gson = new Gson();
            // An anonymous-style TypeToken subclass keeps the generic argument, so data is built
            // as YubBaseInfoResponse rather than a generic map.
            BaseResponse<YubBaseInfoResponse> baseResponse = gson.fromJson(response, new YubInfoTypeToken(this).getType());
            if (baseResponse.errcode == 0) {
                // The amounts are assigned before bindData, which formats them and attaches the
                // watcher that parses canInAmount.
                YubBaseInfoResponse infoResponse = baseResponse.data;
                // 可投金额
                fragment.canInAmount = infoResponse.can_inamount;
                // 余额
                fragment.totalAmount = infoResponse.total_amount;
                // 海报
                Glide.with(fragment.getContext())
                        .load(infoResponse.yuebao_ads)
                        .into(fragment.posterImage);

                // 绑定数据
                fragment.bindData();
            }
        }
    }
}
