/*
 * A TypeToken subclass that captures BaseResponse<HomeHotResponse> so Gson can deserialize this
 * generic type, keeping its HomeDataCallback owner.
 */
package com.tech.hope.lottery.firstpage;

import com.google.gson.reflect.TypeToken;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.gsonbean.HomeHotResponse;

class HomeHotTypeToken extends TypeToken<BaseResponse<HomeHotResponse>>{
    final HomeDataCallback owner;

    HomeHotTypeToken(HomeDataCallback owner) {
        this.owner = owner;
    }
}
