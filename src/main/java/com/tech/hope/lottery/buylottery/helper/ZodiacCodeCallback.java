/*
 * Turns the zodiac quick-pick response into a map from each key of data.shengxiao to its string
 * value and passes it to onZodiacLoaded. Failed requests and non-zero errcodes deliver null
 * instead, so the listener must handle null.
 */
package com.tech.hope.lottery.buylottery.helper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.network2.callback.StringCallback;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生肖号码请求回调
 */
class ZodiacCodeCallback extends StringCallback {
    final BuyLotteryRequest request;

    ZodiacCodeCallback(BuyLotteryRequest request) {
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // 失败时回调null
        if (request.listener != null) {
            request.listener.onZodiacLoaded(null);
        }
    }

    @Override
    public void onResponse(String s, int i) {
        if (s != null) {
            Logger.info(request.logTag, "六合彩快捷选号的response: " + s);
            try {
                JSONObject object = new JSONObject(s);
                // optInt yields 0 when errcode is missing, so such a response is treated as a
                // success.
                int respCode = object.optInt("errcode");
                object.optString("errmsg");
                if (respCode == 0) {
                    // LinkedHashMap keeps the order in which the JSON keys are iterated.
                    Map<String, String> codeMap = new LinkedHashMap<>();
                    JSONObject data = object.getJSONObject("data");
                    JSONObject codeObject = data.getJSONObject("shengxiao");
                    Iterator<String> iterator = codeObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        codeMap.put(key, codeObject.optString(key));
                    }
                    if (request.listener != null) {
                        request.listener.onZodiacLoaded(codeMap);
                    }
                } else {
                    if (request.listener != null) {
                        request.listener.onZodiacLoaded(null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
