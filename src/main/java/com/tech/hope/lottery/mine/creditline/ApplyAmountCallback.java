/*
 * Handles the server reply to the credit-application availability request made from
 * CreditManagerActivity. On success it reads the site-wide switch and the min/max amounts from
 * data. When the switch is on and the activity's applyStatus allows it, it opens
 * ApplyForAmountActivity with the amounts shown on screen plus the server limits; otherwise it
 * shows a dialog. Server error codes go to ErrorHandler, and network failures become a toast.
 * Every path dismisses the loading indicator first.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.widget.CommonCustomDialog;
import com.tech.jingcai.lottery.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyAmountCallback extends StringCallback {
    final CreditManagerActivity activity;

    ApplyAmountCallback(CreditManagerActivity creditmanageractivity) {
        super();
        activity = creditmanageractivity;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        // Dismissed before the toast so a failed request does not leave the loading indicator on
        // screen.
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, exception.getMessage());
    }

    @Override
    public void onResponse(String response, int i) {
        activity.dismissLoading();
        // A null body only dismisses the loading indicator; nothing else happens.
        if (response != null) {
            Logger.info("CreditManagerActivity", "申请信用额度全站开关和最大最小额的response \uff1a" + response);
            try {
                JSONObject jsonobject = new JSONObject(response);
                int errcode = jsonobject.getInt("errcode");
                String errmsg = jsonobject.optString("errmsg");
                // Any non-zero errcode skips all parsing of data and is passed with errmsg to
                // ErrorHandler.handleErrorCode.
                if (errcode == 0) {
                    JSONObject jsonobject1 = jsonobject.getJSONObject("data");
                    // Only the exact string "1" opens the application path; "0", any other value,
                    // or a missing key (optString gives "") shows the closed-application dialog
                    // instead.
                    if (jsonobject1.optString("credit_limit_on_off").equals("1")) {
                        // applyStatus 3 blocks navigation even when the switch is on, and every
                        // other status proceeds.
                        if (activity.applyStatus == 3) {
                            CommonCustomDialog commoncustomdialog1 = new CommonCustomDialog(activity, "您暂时不能申请", "\u597D\u7684", R.color.color_ffd005);
                            commoncustomdialog1.show();
                        } else {
                            Intent intent = new Intent(activity, ApplyForAmountActivity.class);
                            // These amounts are copied from the visible TextViews, so they carry
                            // whatever CreditInfoCallback last wrote there, including its
                            // placeholder text when nothing is left to borrow.
                            intent.putExtra("total_credit", activity.totalView.getText().toString());
                            intent.putExtra("available_credit", activity.availableView.getText().toString());
                            intent.putExtra("used_credit", activity.usedView.getText().toString());
                            intent.putExtra("is_overdue", activity.isLoaded);
                            intent.putExtra("min_limit", jsonobject1.optString("credit_amount_min"));
                            intent.putExtra("max_limit", jsonobject1.optString("credit_amount_max"));
                            intent.putExtra("level", activity.level);
                            intent.putExtra("gift", activity.gift);
                            intent.putExtra("week", activity.week);
                            intent.putExtra("month", activity.month);
                            intent.putExtra("borrow_credit", activity.borrowCredit);
                            activity.startActivity(intent);
                        }
                    } else {
                        CommonCustomDialog commoncustomdialog = new CommonCustomDialog(activity, "暂时不开放申请", "\u597D\u7684", R.color.color_ffd005);
                        commoncustomdialog.show();
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }
            } catch (JSONException e) {
                // Malformed JSON is logged and shown as an error toast; no dialog or new activity follows.
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
