/*
 * Turns the order-detail response into BettingOrderDetailsInfo rows for the order details screen,
 * then installs a fresh adapter and sets whether the cancel button is shown. On success it first
 * passes the logo URL to requestUrl. It also writes platformType and remark on the activity for
 * each row, so after the loop they hold the last row's values. A transport error shows a toast, a
 * non-zero errcode shows the server message, and a JSON parse failure is only printed.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;
import android.view.View;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.BettingOrderDetailsInfo;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailsCallback extends StringCallback {

    final BettingOrderDetailsActivity activity;

    OrderDetailsCallback(BettingOrderDetailsActivity activity) { this.activity = activity; }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();
        if (response != null) {
            Logger.info("BettingOrderDetailsActivity", "彩票订单详情的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // errcode, data and list are read with the throwing getters, so a reply missing
                // any of them ends in the catch block and nothing after that point is updated;
                // per-row fields use optString and default to empty strings.
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                if (errcode == 0) {
                    // Existing rows are cleared before parsing, so a repeated load replaces the
                    // list instead of appending to it.
                    if (activity.orders != null)activity. orders.clear();
                    // 成功
                    JSONObject data = jsonObject.getJSONObject("data");
                    // requestUrl is called before any row is parsed, so it still runs if a later
                    // row fails to parse.
                    activity.requestUrl(data.optString("logo_url"));
                    JSONArray jsonArray = data.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonInfo = jsonArray.getJSONObject(i);
                        BettingOrderDetailsInfo orderDetails = new BettingOrderDetailsInfo();
                        orderDetails.setOrderNum(jsonInfo.optString("order_num"));
                        orderDetails.setBetNum(jsonInfo.optString("bet_num"));
                        orderDetails.setLotteryId(jsonInfo.optString("lottery_id"));
                        orderDetails.setIssue(jsonInfo.optString("issue"));
                        orderDetails.setPlayName(jsonInfo.optString("play_name"));
                        orderDetails.setBetContent(jsonInfo.optString("bet_content"));
                        orderDetails.setBetCount(jsonInfo.optString("bet_count"));
                        orderDetails.setWinning(jsonInfo.optString("winning"));
                        orderDetails.setPlatformType(jsonInfo.optString("platform_type"));
                        activity.platformType = jsonInfo.optString("platform_type");
                        orderDetails.setMultiple(jsonInfo.optString("multiple"));
                        orderDetails.setUnit(jsonInfo.optString("unit"));
                        orderDetails.setUnitPrice(jsonInfo.optString("unit_price"));
                        orderDetails.setBetAmount(jsonInfo.optString("bet_amount"));
                        orderDetails.setRateUser(jsonInfo.optString("rate_user"));
                        orderDetails.setIsFollow(jsonInfo.optString("is_follow"));
                        // optString turns a missing status into an empty string, which falls to
                        // the default case below.
                        activity.remark = jsonInfo.optString("status");
                        // Status codes map to labels: 1 awaiting draw, 2 won, 3 not won, 4
                        // revoked, 5 tie, 6 drawn, and any other value gets an empty label. Only
                        // status 2 gets its own colour; every other case uses the same grey.
                        switch (activity.remark) {
                            case "1":
                                orderDetails.setShowColor("#666666");
                                orderDetails.setStatus("待开奖");
                                break;
                            case "2":
                                orderDetails.setStatus("已中奖");
                                orderDetails.setShowColor("#CD3C29");
                                break;
                            case "3":
                                orderDetails.setStatus("未中奖");
                                orderDetails.setShowColor("#666666");
                                break;
                            case "4":
                                orderDetails.setStatus("已撤销");
                                orderDetails.setShowColor("#666666");
                                break;
                            case "5":
                                orderDetails.setStatus("和局");
                                orderDetails.setShowColor("#666666");
                                break;
                            case "6":
                                orderDetails.setStatus("已开奖");
                                orderDetails.setShowColor("#666666");
                                break;
                            default:
                                orderDetails.setStatus("");
                                orderDetails.setShowColor("#666666");
                                break;
                        }
                        orderDetails.setOdds(jsonInfo.optString("odds"));
                        orderDetails.setType(jsonInfo.optString("type"));
                        orderDetails.setIsTry(jsonInfo.optString("is_try"));
                        orderDetails.setDrawNum(jsonInfo.optString("draw_num"));
                        orderDetails.setDrawAmount(jsonInfo.optString("draw_amount"));
                        orderDetails.setCreateTime(jsonInfo.optString("create_time"));
                        orderDetails.setLotteryName(jsonInfo.optString("lottery_name"));
                        activity.orders.add(orderDetails);
                    }
                    // With zero rows no adapter is installed here, so the list view keeps whatever
                    // adapter it already had.
                    if (activity.orders != null && activity.orders.size() > 0) {
                        // BettingOrderAdapter is an inner class of the activity, so the
                        // activity.new syntax is needed to bind it to this activity instance.
                        activity.listView.setAdapter(activity.new BettingOrderAdapter());
                    }
                    // The decision uses the last row's status. The button is made visible only for
                    // "1" (待开奖), and any other status hides it.
                    if (activity.remark != null) {
                        // If the list was empty, this response did not rewrite remark, so the
                        // button follows the value left by an earlier response.
                        if (activity.remark.equals("1")) {
                            activity.cancelButton.setVisibility(View.VISIBLE);
                        } else {
                            activity.cancelButton.setVisibility(View.GONE);
                        }
                    } else {
                        activity.cancelButton.setVisibility(View.GONE);
                    }
                } else {
                    // This branch does not touch the existing rows or the button state; it only
                    // shows errmsg with false.
                    activity.showMessage(errmsg, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
