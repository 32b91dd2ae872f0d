/*
 * Fills CreditManagerActivity's credit summary from the server reply. It stores raw amounts in
 * activity fields that the loan and repayment listeners read later, writes the total, available
 * and used amounts to the views, records the overdue flag, and shows or hides the first-repayment
 * section. Each path dismisses the loading indicator first. Network errors become a toast, while
 * malformed JSON is only printed.
 */
package com.tech.hope.lottery.mine.creditline;

import android.annotation.SuppressLint;
import android.view.View;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class CreditInfoCallback extends StringCallback {
    final CreditManagerActivity activity;

    CreditInfoCallback(CreditManagerActivity creditManagerActivity) {
        super();
        activity = creditManagerActivity;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, exception.getMessage());
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResponse(String response, int i) {
        activity.dismissLoading();
        if (response != null) {
            Logger.info("CreditManagerActivity", "信用借呗的response \uff1a" + response);
            try {
                JSONObject jsonobject = new JSONObject(response);
                int errcode = jsonobject.getInt("errcode");
                String errmsg = jsonobject.optString("errmsg");
                if (errcode == 0) {
                    JSONObject jsonobject1 = jsonobject.getJSONObject("data");
                    // amountMaxText and limitSwitchText are not shown here; the loan and repayment
                    // click listeners pass them on as the user_balance and used_torepay extras.
                    activity.amountMaxText = NumberUtils.stripTrailingZeros(jsonobject1.optString("user_balance"));
                    activity.limitSwitchText = NumberUtils.stripTrailingZeros(jsonobject1.optString("borrow_back"));
                    activity.totalView.setText(NumberUtils.stripTrailingZeros(jsonobject1.optString("user_apply")));
                    // amountMinText holds allow_borrow and serves as the available amount;
                    // LoanClickListener checks it before opening a loan.
                    activity.amountMinText = NumberUtils.stripTrailingZeros(jsonobject1.optString("allow_borrow"));
                    // A zero or negative available amount shows the placeholder text. An empty
                    // allow_borrow skips the parse and leaves the view empty.
                    if (!activity.amountMinText.equals("") && Float.parseFloat(activity.amountMinText) <= 0.0F) {
                        activity.availableView.setText("已借完");
                    } else {
                        activity.availableView.setText(activity.amountMinText);
                    }
                    if (!jsonobject1.optString("user_apply").equals("") && !jsonobject1.optString("allow_borrow").equals("")) {
                        // Used is total minus available. For example, user_apply 5000 and
                        // allow_borrow 1200 give 3800.0 before stripTrailingZeros. It is computed
                        // only when both fields are non-empty.
                        activity.usedView.setText(NumberUtils.stripTrailingZeros(String.valueOf(Float.parseFloat(jsonobject1.optString("user_apply")) - Float.parseFloat(jsonobject1.optString("allow_borrow")))));
                    }
                    // Only the exact string "0" clears isLoaded; any other value, including a
                    // missing is_overdue, sets it.
                    if (jsonobject1.optString("is_overdue").equals("0")) {
                        activity.isLoaded = false;
                    } else {
                        activity.isLoaded = true;
                    }
                    // Without borrow_first, the repayment count view and its section keep their
                    // previous state.
                    if (jsonobject1.has("borrow_first")) {
                        JSONObject jsonobject2 = jsonobject1.getJSONObject("borrow_first");
                        int count = jsonobject2.getInt("borrow_count");
                        // RepayAmountClickListener parses this text to choose between its
                        // completion dialog and RepaymentActivity.
                        activity.repaymentsView.setText(String.valueOf(count));
                        if (count == 0) {
                            activity.layout.setVisibility(View.GONE);
                        } else if (count > 0) {
                            activity.layout.setVisibility(View.VISIBLE);
                            if (jsonobject2.has("first_amount")) {
                                activity.amountView.setText(NumberUtils.stripTrailingZeros(jsonobject2.optString("first_amount")) + "元");
                            }
                            if (jsonobject2.has("first_time")) {
                                activity.statusView.setText(jsonobject2.optString("first_time"));
                            }
                        }
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }
            } catch (JSONException e) {
                // Unlike the other callbacks, a parse failure here shows no toast, and any fields
                // assigned before the failure stay set.
                e.printStackTrace();
            }
        }
    }
}
