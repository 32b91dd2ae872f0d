/*
 * Handles the customer-service URL reply for a CustomerServiceUrlFetcher and reports through that
 * fetcher's callback. A JSON body with errcode 0 yields data.kefu_url. A request error, a non-zero
 * errcode or a JSON parse failure each yield null, and a null body reports nothing.
 */
package com.tech.hope.lottery.commen;

import app.network2.callback.StringCallback;
import app.util.Logger;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回信息为String类型的回调方法
 */
class CustomerServiceUrlCallback extends StringCallback {
    final CustomerServiceUrlFetcher owner;

    CustomerServiceUrlCallback(CustomerServiceUrlFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The callback is read when the error arrives, so one set after the request started is
        // still used.
        if(owner.callback != null){
            owner.callback.onUrlLoaded(null);
        }
    }

    @Override
    public void onResponse(String response, int id) {
        // With a null body no branch calls the callback, so a caller waiting on it gets no result.
        if(response != null){
            Logger.debug(owner.requestTag, "获取客服url的response ：" + response);
            try {
                JSONObject jobj = new JSONObject(response);
                int code = jobj.getInt("errcode");
                jobj.optString("errmsg");

                if(code == 0){
                    JSONObject uData = jobj.getJSONObject("data");
                    // optString gives an empty string rather than null when kefu_url is absent, so
                    // that case is reported as a success.
                    String url = uData.optString("kefu_url");

                    if(owner.callback != null){
                        owner.callback.onUrlLoaded(url);
                    }
                }else {
                    if(owner.callback != null){
                        owner.callback.onUrlLoaded(null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if(owner.callback != null){
                    owner.callback.onUrlLoaded(null);
                }
            }
        }
    }
}
