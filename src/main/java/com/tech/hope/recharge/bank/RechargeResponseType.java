/*
 * A TypeToken subclass that keeps the generic type BaseResponse<RechargeResponse> available at
 * runtime, so Gson can build the nested data of the account-list reply; owner is stored but not
 * read here.
 */
package com.tech.hope.recharge.bank;

import com.google.gson.reflect.TypeToken;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.gsonbean.RechargeResponse;

class RechargeResponseType extends TypeToken<BaseResponse<RechargeResponse>> {

    final AccountListCallback owner;

    RechargeResponseType(AccountListCallback owner) {
        this.owner = owner;
    }
}
