/*
 * Captures BaseResponse<List<YueBaoDetailResponse>> through subclassing, so Gson keeps the list's
 * element type when parsing.
 */
package com.tech.hope.yeb;

import com.google.gson.reflect.TypeToken;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.gsonbean.YueBaoDetailResponse;

import java.util.List;

class YueBaoDetailTypeToken
        extends TypeToken<BaseResponse<List<YueBaoDetailResponse>>> {
    final YueBaoDetailCallback callback;

    YueBaoDetailTypeToken(YueBaoDetailCallback callback) {
        this.callback = callback;
    }
}
