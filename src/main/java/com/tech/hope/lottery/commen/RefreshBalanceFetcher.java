/*
 * Sends a POST to the member balance endpoint as soon as it is constructed.
 * RefreshBalanceResponseHandler turns the reply into a call on the callback set here and reads
 * that callback only when the reply is handled.
 */
package com.tech.hope.lottery.commen;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.network2.request.RequestBuilder;
import app.util.Constants;

/**
 * 获取用户余额的Getter
 */

public class RefreshBalanceFetcher {
    String requestTag = "GetRefreshBalance";
    RefreshBalanceCallback callback;

    public RefreshBalanceFetcher(){
        requestBalance();
    }

    /**
     * 请求获取用户余额的网络接口
     */
    private void requestBalance() {
        String url = Constants.baseUrl + "member/account/get-balance";

        RequestBuilder builder = OkHttpManager.newPostRequest();
        builder.url(url);

        ((PostRequest)builder).build().execute(new RefreshBalanceResponseHandler(this));
    }

    /**
     * 设置刷新余额的回调方法
     * @param callback 监听方法
     */
    public void setCallback(RefreshBalanceCallback callback){
        this.callback = callback;
    }

    /**
     * 声明余额加载完毕的回调函数
     */
    public interface RefreshBalanceCallback {
        /**
         * isSequence is Constants.defaultIndex on success and Constants.invalidId on failure;
         * balanceCount is then a formatted amount or "--元".
         */
        void onBalanceLoaded(int isSequence, String balanceCount);
    }
}
