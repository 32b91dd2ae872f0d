/*
 * Gson type token that gives PayUrlCallback the generic type of a BaseResponse whose data stays a
 * raw JsonElement.
 */
package com.tech.hope.recharge.online;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.tech.hope.gsonbean.BaseResponse;

class JsonResponseType extends TypeToken<BaseResponse<JsonElement>> {
    final PayUrlCallback owner;

    JsonResponseType(PayUrlCallback owner) {
        this.owner = owner;
    }
}
