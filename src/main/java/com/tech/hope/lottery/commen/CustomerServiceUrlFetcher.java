/*
 * Requests the online customer-service URL as soon as it is constructed.
 * CustomerServiceUrlCallback handles the reply and reads the callback and requestTag fields from
 * here when it arrives.
 */
package com.tech.hope.lottery.commen;

import app.network2.OkHttpManager;
import app.network2.request.RequestBuilder;
import app.network2.request.RequestCall;
import app.util.Constants;

/**
 * 获取在线客服地址的Getter
 */

public class CustomerServiceUrlFetcher {
    String requestTag = "GetCustomerServiceUrl";
    CustomerServiceCallback callback;

    public CustomerServiceUrlFetcher(){
        // Because the request starts here, setCallback must be called before the reply is handled,
        // or the result is dropped.
        requestCustomerServiceUrl();
    }

    /**
     * 请求获取客服url的网络接口
     */
    private void requestCustomerServiceUrl() {
        String url = Constants.baseUrl + "config/config/getdata?code=kefu_url";

        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url);

        ((RequestCall)builder).build().execute(new CustomerServiceUrlCallback(this));
    }

    /**
     * 设置客服url的回调方法
     * @param callback 监听方法
     */
    public void setCallback(CustomerServiceCallback callback){
        this.callback = callback;
    }

    /**
     * 客服url的回调方法
     */
    public interface CustomerServiceCallback {
        void onUrlLoaded(String url);
    }
}
