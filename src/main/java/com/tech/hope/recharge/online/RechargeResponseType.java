/*
 * Gson type token that gives RechargeLoadCallback the generic type of a BaseResponse carrying a
 * RechargeResponse.
 */
package com.tech.hope.recharge.online;

import com.google.gson.reflect.TypeToken;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.gsonbean.RechargeResponse;

class RechargeResponseType extends TypeToken<BaseResponse<RechargeResponse>> {
    final RechargeLoadCallback owner;

    RechargeResponseType(RechargeLoadCallback owner) {
        this.owner = owner;
    }
}
