/*
 * Handles the balance response for the games screen. On errcode 0 it sums four money fields from
 * data into one balance and shows it with the currency label. On 14001 or 16888 it shows a
 * clickable, underlined login prompt and hides the currency. Any other code goes to the shared
 * error handler, and loading is hidden first on every path.
 */
package com.tech.hope.lottery.buylottery.game;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.View;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户余额的回调函数
 */
class FirmBalanceCallback extends StringCallback {

    final FirmAllGamesActivity activity;

    FirmBalanceCallback(FirmAllGamesActivity firmAllGamesActivity) {
        activity = firmAllGamesActivity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        // e.getMessage() can be null, and it is passed to the toast helper as it is.
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response != null) {
            Logger.info("FirmAllGamesActivity", "用户余额的response ：" + response);
            try {
                JSONObject result = new JSONObject(response);
                // getInt throws if errcode is missing or not a number; the catch below swallows
                // that and leaves the balance view as it was.
                int code = result.getInt("errcode");
                String msg = result.optString("errmsg");
                if (code == 0) {
                    // 数据来了
                    JSONObject data = result.getJSONObject("data");

                    String bonus = data.optString("bonus"); // 盈利
                    String commission = data.optString("commission"); // 返点
                    String recharge = data.optString("recharge"); // 充值
                    String handsel = data.optString("handsel"); // 赠送

                    //每次都去更新一下余额
                    Double balance = NumberUtils.addFour(Double.parseDouble(bonus),
                            Double.parseDouble(commission),Double.parseDouble(recharge),Double.parseDouble(handsel));

                    // %.3f rounds to three decimals in the default locale before the trailing-zero
                    // step, e.g. 12.34567 becomes "12.346".
                    activity.balanceView.setText(NumberUtils.stripTrailingZeros(String.format("%.3f", balance)));
                    // setFlags(0) clears every paint flag, both the underline from the logged-out
                    // branch and anti-aliasing, which is why anti-aliasing is turned back on
                    // below.
                    activity.balanceView.getPaint().setFlags(0);
                    activity.balanceView.setClickable(false);
                    activity.currencyView.setVisibility(View.VISIBLE);
                    activity.balanceView.getPaint().setAntiAlias(true);//抗锯齿

                } else if (14001 == code || code == 16888) {
                    // 未登录
                    activity.balanceView.setText("未登录");
                    activity.balanceView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.UNDERLINE_TEXT_FLAG); // 下划线
                    activity.balanceView.setClickable(true);
                    activity.currencyView.setVisibility(View.GONE);
                    activity.balanceView.getPaint().setAntiAlias(true);//抗锯齿
                } else {
                    //其它错误码,统一处理
                    ErrorHandler.getInstance().handleErrorCode(activity,code,msg);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
