/*
 * Subclassing Gson's TypeToken captures the full generic type
 * BaseResponse<List<RechargeMenuResponse>>, so getType() lets Gson parse the recharge menu JSON
 * with its list element type intact.
 */
package com.tech.hope.recharge;

import com.google.gson.reflect.TypeToken;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.gsonbean.RechargeMenuResponse;

import java.util.List;

class AccountBindClickListener extends TypeToken<BaseResponse<List<RechargeMenuResponse>>> {

    final AccountLoginPwdClickListener callback;

    AccountBindClickListener(AccountLoginPwdClickListener accountLoginPwdCallback) {
        callback = accountLoginPwdCallback;
    }
}
