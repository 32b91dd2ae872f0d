/*
 * Fills the today's profit-and-loss screen from one server response: totals under data.all go into
 * the activity's amount views, and each entry under data.detail becomes a ProfitDetailsInfo row
 * added to the activity's details list. The loading dialog is dismissed first on both the error
 * and the response path. Parse or number errors end processing at the failing step, so the screen
 * can be partly updated. The callback writes straight into the activity's fields, so those views
 * and the list must belong to the same ProfitTodayActivity that started the request.
 */
package com.tech.hope.lottery.mine.profit;

import android.annotation.SuppressLint;
import android.graphics.Color;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import com.tech.hope.bean.ProfitDetailsInfo;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProfitTodayCallback extends StringCallback {
    /**
     * The activity whose views and details list this callback fills; every update goes through
     * this reference.
     */
    final ProfitTodayActivity activity;

    ProfitTodayCallback(final ProfitTodayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The loading dialog is closed before the toast, so a network failure never leaves the
        // spinner over the error message.
        this.activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(this.activity, e.getMessage());
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onResponse(String response, int id) {
        // Dismissed before the null check, so the spinner closes even when there is no body to
        // show.
        this.activity.dismissLoading();
        if (response != null) {
            Logger.info("ProfitTodayActivity", "今日盈亏界面的response ：" + response);
            try {
                // The list is created on first use and cleared on later responses, so rows from an
                // earlier request don't pile up. On a nonzero errcode it stays empty.
                if (this.activity.details == null) {
                    this.activity.details = new ArrayList();
                } else {
                    this.activity.details.clear();
                }
                JSONObject object = new JSONObject(response);
                // optInt returns 0 when errcode is absent, so a body without that key takes the
                // success branch.
                int errcode = object.optInt("errcode");
                String errmsg = object.optString("errmsg");
                if (errcode == 0) {
                    // getJSONObject throws when data or data.all is missing. The catch below
                    // handles that, and no view is changed in that case.
                    JSONObject jsonObject = object.getJSONObject("data");
                    JSONObject all = jsonObject.getJSONObject("all");
                    // A positive bet is shown with a leading minus and a zero or negative one
                    // without a prefix, and both use gray #666666. With search_bet "12.5" the text
                    // is "-" followed by NumberUtils.formatThreeDecimals(12.5). getString throws
                    // on a missing key and Double.valueOf throws on a non-numeric string; either
                    // one stops all later updates.
                    if (Double.valueOf(all.getString("search_bet")) > 0) {
                        this.activity.bettingAmountView.setTextColor(Color.parseColor("#666666"));
                        this.activity.bettingAmountView.setText("-" + NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("search_bet"))));
                    } else {
                        this.activity.bettingAmountView.setTextColor(Color.parseColor("#666666"));
                        this.activity.bettingAmountView.setText(NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("search_bet"))));
                    }
                    // This and the next five blocks follow one rule. A value above zero gets a "+"
                    // prefix and red #CD3C29, while zero or a negative value stays gray with no
                    // prefix. A negative value shows its own minus, so search_win "-3" becomes the
                    // gray formatted -3.
                    if (Double.valueOf(all.getString("search_win")) > 0) {
                        this.activity.winningAmountView.setTextColor(Color.parseColor("#CD3C29"));
                        this.activity.winningAmountView.setText("+" + NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("search_win"))));
                    } else {
                        this.activity.winningAmountView.setTextColor(Color.parseColor("#666666"));
                        this.activity.winningAmountView.setText(NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("search_win"))));

                    }
                    if (Double.valueOf(all.getString("search_handsel")) > 0) {
                        this.activity.freeRewardView.setTextColor(Color.parseColor("#CD3C29"));
                        this.activity.freeRewardView.setText("+" + NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("search_handsel"))));
                    } else {
                        this.activity.freeRewardView.setTextColor(Color.parseColor("#666666"));
                        this.activity.freeRewardView.setText(NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("search_handsel"))));
                    }
                    if (Double.valueOf(all.getString("search_fan")) > 0) {
                        this.activity.returnAmountView.setTextColor(Color.parseColor("#CD3C29"));
                        this.activity.returnAmountView.setText("+" + NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("search_fan"))));
                    } else {
                        this.activity.returnAmountView.setTextColor(Color.parseColor("#666666"));
                        this.activity.returnAmountView.setText(NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("search_fan"))));
                    }
                    if (Double.valueOf(all.getString("search_recharge")) > 0) {
                        this.activity.rechargeAmountView.setTextColor(Color.parseColor("#CD3C29"));
                        this.activity.rechargeAmountView.setText("+" + NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("search_recharge"))));
                    } else {
                        this.activity.rechargeAmountView.setTextColor(Color.parseColor("#666666"));
                        this.activity.rechargeAmountView.setText(NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("search_recharge"))));
                    }
                    if (Double.valueOf(all.getString("search_withdraw")) > 0) {
                        this.activity.withdrawAmountView.setTextColor(Color.parseColor("#CD3C29"));
                        this.activity.withdrawAmountView.setText("+" + NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("search_withdraw"))));
                    } else {
                        this.activity.withdrawAmountView.setTextColor(Color.parseColor("#666666"));
                        this.activity.withdrawAmountView.setText(NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("search_withdraw"))));
                    }
                    if (Double.valueOf(all.getString("search_pal")) > 0) {
                        this.activity.allAmountView.setTextColor(Color.parseColor("#CD3C29"));
                        this.activity.allAmountView.setText("+" + NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("search_pal"))));
                    } else {
                        this.activity.allAmountView.setTextColor(Color.parseColor("#666666"));
                        this.activity.allAmountView.setText(NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("search_pal"))));
                    }
                    // The three day_ totals get the same "+" prefix rule but keep whatever text
                    // color the layout gives them.
                    if (Double.valueOf(all.getString("day_pal")) > 0) {
                        this.activity.amountTodayView.setText("+" + NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("day_pal"))));
                    } else {
                        this.activity.amountTodayView.setText(NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("day_pal"))));
                    }
                    if (Double.valueOf(all.getString("day_recharge")) > 0) {
                        this.activity.rechargeTodayView.setText("+" + NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("day_recharge"))));
                    } else {
                        this.activity.rechargeTodayView.setText(NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("day_recharge"))));
                    }
                    if (Double.valueOf(all.getString("day_withdraw")) > 0) {
                        this.activity.withdrawTodayView.setText("+" + NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("day_withdraw"))));
                    } else {
                        this.activity.withdrawTodayView.setText(NumberUtils.formatThreeDecimals(Double.valueOf(all.getString("day_withdraw"))));
                    }
                    // getJSONArray throws when detail is missing. The totals above are already
                    // shown by then, and the list stays empty.
                    JSONArray detail = jsonObject.getJSONArray("detail");
                    for (int i = 0; i < detail.length(); i++) {
                        JSONObject object1 = detail.getJSONObject(i);
                        ProfitDetailsInfo profitDetailsInfo = new ProfitDetailsInfo();
                        profitDetailsInfo.setName(object1.optString("company_name"));
                        // optString returns "" for a missing key, and Double.valueOf("") throws
                        // NumberFormatException. A row missing any amount ends the loop, and the
                        // rows added before it stay in the list.
                        profitDetailsInfo.setBet(NumberUtils.formatThreeDecimals(Double.valueOf(object1.optString("game_bet"))));
                        profitDetailsInfo.setWin(NumberUtils.formatThreeDecimals(Double.valueOf(object1.optString("game_win"))));
                        profitDetailsInfo.setFan(NumberUtils.formatThreeDecimals(Double.valueOf(object1.optString("game_fan"))));
                        // Only the row's profit gets a sign prefix. Bet, win and fan are stored
                        // formatted but unsigned.
                        if (Double.valueOf(object1.optString("game_pal")) > 0) {
                            profitDetailsInfo.setPal("+" + NumberUtils.formatThreeDecimals(Double.valueOf(object1.optString("game_pal"))));
                        } else {
                            profitDetailsInfo.setPal(NumberUtils.formatThreeDecimals(Double.valueOf(object1.optString("game_pal"))));
                        }
                        this.activity.details.add(profitDetailsInfo);
                    }
                } else {
                    // A nonzero errcode goes to the shared error handler with the server's errmsg,
                    // and the views keep their previous text.
                    ErrorHandler.getInstance().handleErrorCode(this.activity, errcode, errmsg);
                }
            } catch (JSONException | NumberFormatException e) {
                // Malformed JSON or an unparsable amount is only logged. Views updated before the failure keep their new
                // text, and the list keeps the rows added so far.
                e.printStackTrace();
            }
        }
    }

}
