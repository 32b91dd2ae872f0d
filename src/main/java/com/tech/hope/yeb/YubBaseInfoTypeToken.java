/*
 * Captures the generic type BaseResponse of YubBaseInfoResponse for Gson's getType, and stores the
 * callback that made it.
 */
package com.tech.hope.yeb;

import com.google.gson.reflect.TypeToken;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.gsonbean.YubBaseInfoResponse;

class YubBaseInfoTypeToken extends TypeToken<BaseResponse<YubBaseInfoResponse> > {
	 final YueBaoInfoCallback callback;
	
    YubBaseInfoTypeToken(YueBaoInfoCallback callback) {
        this.callback=callback;
    }

}
