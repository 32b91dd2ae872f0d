/*
 * Handles the sub-order list response for NextOrderFragment. It parses errcode and, on success,
 * the "data" array into NextOrderInfo objects and the page count, writing them straight into the
 * fragment's orders and totalPages. It then redraws through refreshList. Every path first
 * dismisses the loading dialog.
 */
package com.tech.hope.lottery.mine.agent;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import com.tech.hope.bean.NextOrderInfo;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderQueryCallback extends StringCallback {
    
    final NextOrderFragment fragment;
    
    OrderQueryCallback(NextOrderFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onError(Call call, Exception e, int id) {
        // On a network error, orders and paging stay unchanged and the list is not redrawn.
        fragment.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(fragment.getContext(), e.getMessage());
    }
    
    @Override
    public void onResponse(String response, int id) {
        fragment.dismissLoading();
        if(response != null) {
            Logger.info("NextOrderLotteryFragment", "下级订单查询界面的response ：" + response);
            try {
                JSONObject json = new JSONObject(response);
                int errcode = json.getInt("errcode");
                String errmsg = json.optString("errmsg");
                // A first-page response empties the list before the errcode check, so an error
                // reply to a reload also leaves the list empty.
                if(fragment.pageIndex == 0) {
                    if(fragment.orders == null) {
                        fragment.orders = new ArrayList<>();
                    } else {
                        fragment.orders.clear();
                    }
                }
                if(errcode == 0) {
                    JSONArray jsonArray = json.getJSONArray("data");
                    for(int index = 0; index < jsonArray.length(); ++index) {
                        JSONObject orderObject = jsonArray.getJSONObject(index);
                        NextOrderInfo orderInfo = new NextOrderInfo();
                        orderInfo.setIssue(orderObject.optString("issue"));
                        orderInfo.setPlayName(orderObject.optString("play_name"));
                        orderInfo.setBetContent(orderObject.optString("bet_content"));
                        orderInfo.setStatus(orderObject.optString("status"));
                        // Multiple, odds, bet amount and winning are passed through
                        // NumberUtils.stripTrailingZeros; the adapter later parses bet amount,
                        // multiple and winning as doubles.
                        orderInfo.setMultiple(NumberUtils.stripTrailingZeros(orderObject.optString("multiple")));
                        orderInfo.setOdds(NumberUtils.stripTrailingZeros(orderObject.optString("odds")));
                        orderInfo.setRateUser(orderObject.optString("rate_user"));
                        orderInfo.setUnitPrice(orderObject.optString("unit_price"));
                        orderInfo.setUnit(orderObject.optString("unit"));
                        orderInfo.setType(orderObject.optString("type"));
                        orderInfo.setBetAmount(NumberUtils.stripTrailingZeros(orderObject.optString("bet_amount")));
                        orderInfo.setBetCount(orderObject.optString("bet_count"));
                        orderInfo.setDrawNum(orderObject.optString("draw_num"));
                        orderInfo.setWinning(NumberUtils.stripTrailingZeros(orderObject.optString("winning")));
                        orderInfo.setCreateTime(orderObject.optString("create_time"));
                        orderInfo.setOrderNum(orderObject.optString("order_num"));
                        orderInfo.setLogoUrl(orderObject.optString("logo_url"));
                        fragment.orders.add(orderInfo);
                    }
                    JSONObject pageObject = json.getJSONObject("page");
                    if(pageObject != null) {
                        // totalPages is what RefreshListener compares pageIndex against before
                        // loading more.
                        fragment.totalPages = pageObject.getInt("total_page");
                    }
                } else {
                    Toast.makeText(fragment.getActivity(), errmsg, Toast.LENGTH_SHORT).show();
                }
                // Runs for both success and error codes. A JSONException refreshes the list in the
                // catch block instead.
                fragment.refreshList();
            } catch(JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(fragment.getContext(), e.getMessage());
                // orders can still be null here if parsing failed before the list was created,
                // e.g. when errcode is missing on the first load; refreshList would then fail on
                // orders.size().
                if(fragment.orders != null) {
                    fragment.refreshList();
                }
            }
        }
    }
}
