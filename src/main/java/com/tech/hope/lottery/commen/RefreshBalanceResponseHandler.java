/*
 * Turns the balance reply into one display string for RefreshBalanceFetcher's callback. On errcode
 * 0 it parses four amounts from data, combines them with NumberUtils.addFour, formats the result
 * to three decimals, applies NumberUtils.stripTrailingZeros and appends 元, reporting
 * Constants.defaultIndex. A request error, a non-zero errcode, bad JSON or a non-numeric amount
 * reports Constants.invalidId with "--元".
 */
package com.tech.hope.lottery.commen;

import android.annotation.SuppressLint;

import app.network2.callback.StringCallback;
import app.util.Constants;
import app.util.Logger;
import app.util.NumberUtils;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回信息为String类型的回调方法
 */
class RefreshBalanceResponseHandler extends StringCallback {
    final RefreshBalanceFetcher owner;

    RefreshBalanceResponseHandler(RefreshBalanceFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if(owner.callback != null){
            owner.callback.onBalanceLoaded(Constants.invalidId, "--元");
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onResponse(String response, int id) {
        // With a null body no callback is made at all.
        if(response != null){
            Logger.debug(owner.requestTag, "用户余额的response ：" + response);
            try {
                JSONObject jobj = new JSONObject(response);
                int code = jobj.getInt("errcode");
                jobj.optString("errmsg");

                if(code == 0){
                    JSONObject uData = jobj.getJSONObject("data");
                    // optString returns an empty string for a missing field, which parseDouble
                    // rejects, so any missing amount ends in the NumberFormatException branch.
                    String bonus = uData.optString("bonus");
                    String commission = uData.optString("commission");
                    String recharge = uData.optString("recharge");
                    String handsel = uData.optString("handsel");

                    Double total = NumberUtils.addFour(Double.parseDouble(bonus),
                            Double.parseDouble(commission),
                            Double.parseDouble(recharge),
                            Double.parseDouble(handsel));

                    if(owner.callback != null){
                        owner.callback.onBalanceLoaded(Constants.defaultIndex,
                                NumberUtils.stripTrailingZeros(String.format("%.3f", total)) + "元");
                    }
                }else {
                    if(owner.callback != null){
                        owner.callback.onBalanceLoaded(Constants.invalidId, "--元");
                    }
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                if(owner.callback != null){
                    owner.callback.onBalanceLoaded(Constants.invalidId, "--元");
                }
            }
        }
    }
}
