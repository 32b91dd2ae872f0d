/*
 * Captures the generic type BaseResponse of List of AccumulatedIncomeResponse so that Gson can
 * read it through getType, and holds the callback that created it.
 */
package com.tech.hope.yeb;

import com.google.gson.reflect.TypeToken;
import com.tech.hope.gsonbean.AccumulatedIncomeResponse;
import com.tech.hope.gsonbean.BaseResponse;

import java.util.List;

class AccumulatedIncomeTypeToken extends TypeToken<BaseResponse<List<AccumulatedIncomeResponse>>> {
    final AccumulatedIncomeCallback callback;
    AccumulatedIncomeTypeToken(AccumulatedIncomeCallback callback) {
        this.callback=callback;

    }
}
