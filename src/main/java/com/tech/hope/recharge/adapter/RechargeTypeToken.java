/*
 * Captures BaseResponse<RechargeResponse> as a Gson TypeToken so the generic type survives
 * erasure; the callback field is only stored.
 */
package com.tech.hope.recharge.adapter;

import com.google.gson.reflect.TypeToken;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.gsonbean.RechargeResponse;

class RechargeTypeToken extends TypeToken<BaseResponse<RechargeResponse>> {
    final RechargeCallback callback;

    RechargeTypeToken(RechargeCallback callback) {
        this.callback = callback;
    }
}
