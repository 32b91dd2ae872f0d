/*
 * Handles the price reply for the domain application screen. Both onError and onResponse call
 * hideLoading first. A successful reply is parsed as JSON: the first-year and yearly prices go
 * into the two instruction texts, the ten per-year prices are appended to the activity's list, and
 * the price for the selected year is shown. A non-zero errcode is passed to ErrorHandler, and
 * malformed JSON is only printed.
 */
package com.tech.hope.lottery.mine.agent;

import android.annotation.SuppressLint;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class DomainPriceCallback extends StringCallback {

    final PostApplyForDomainActivity activity;
    DomainPriceCallback(PostApplyForDomainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();

        if (response != null){
            Logger.info(activity.logTag,"域名提交申请界面的response ：" + response);
            try {
                JSONObject resp = new JSONObject(response);
                int errcode = resp.getInt("errcode");
                String errmsg = resp.optString("errmsg");
                if (errcode == 0){
                    // A successful reply must hold data.price with first and other, and data.list
                    // with keys "1" to "10". Any missing key throws JSONException, so the later
                    // steps are skipped and the entries already added stay in the list.
                    JSONObject data = resp.getJSONObject("data");
                    JSONObject price = data.getJSONObject("price");
                    int first = price.getInt("first") ;
                    activity.instruction1View.setText("优惠活动：首次申请代理域名首年价格为" + first +"元");
                    int other = price.getInt("other");
                    activity.instruction2View.setText("每个域名1年费用为: " + other + "元");

                    JSONObject list = data.getJSONObject("list");
                    // Entries are appended in year order, so list index 0 holds the price for 1
                    // year, matching years[0]; with selectedIndex 2 the money text shows the price
                    // under key "3".
                    activity.prices.add( list.getInt("1"));
                    activity.prices.add( list.getInt("2"));
                    activity.prices.add( list.getInt("3"));
                    activity.prices.add( list.getInt("4"));
                    activity.prices.add( list.getInt("5"));
                    activity.prices.add( list.getInt("6"));
                    activity.prices.add( list.getInt("7"));
                    activity.prices.add( list.getInt("8"));
                    activity.prices.add( list.getInt("9"));
                    activity.prices.add( list.getInt("10"));
                    if(activity.prices != null){
                        activity.moneyView.setText(activity.prices.get(activity.selectedIndex)+ " 元");
                    }
                }else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
