/*
 * Gson type token for BaseResponse<YubBaseInfoResponse>, letting the generic type survive erasure
 * during parsing.
 */
package com.tech.hope.lottery.mine.withdraw;

import com.google.gson.reflect.TypeToken;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.gsonbean.YubBaseInfoResponse;

class YubInfoTypeToken extends TypeToken<BaseResponse<YubBaseInfoResponse>> {
    final YubInfoCallback outer;

    YubInfoTypeToken(YubInfoCallback yubInfoCallback) {
        this.outer = yubInfoCallback;
    }
}
