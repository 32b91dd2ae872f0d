/*
 * Fills the member-details screen of NextDetailsActivity from one server reply. On errcode 0 it
 * writes username, type, status, a summed amount, last login, total bets, registration time, the
 * relation chain and the invite code into the activity's views. Any other code goes to
 * ErrorHandler. The views are set in sequence, so a parse failure partway through leaves the
 * earlier views updated and the later ones untouched.
 */
package com.tech.hope.lottery.mine.agent;

import android.annotation.SuppressLint;

import app.network2.callback.StringCallback;
import app.util.DateUtils;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class NextDetailsCallback extends StringCallback {
    
    final NextDetailsActivity activity;
    
    NextDetailsCallback(NextDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(Call call, Exception e, int i) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }
    
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onResponse(String response, int i) {
        activity.dismissLoading();
        if (response != null) {
            Logger.info("MemberInfoActivity", "下级详情界面的response ：" + response);
            try {
                JSONObject jsonBase = new JSONObject(response);
                int errorCode = jsonBase.getInt("errcode");
                String msg = jsonBase.optString("errmsg");
                if (errorCode == 0) {
                    JSONObject jsonObject = jsonBase.getJSONObject("data");
                    if (jsonObject != null) {
                        activity.usernameView.setText(jsonObject.optString("username"));
                        // user_type 1, 2 and 3 get labels; any other value leaves typeView showing
                        // its previous text.
                        int type = jsonObject.getInt("user_type");
                        if (type == 1) {
                            activity.typeView.setText("会员");
                        } else if (type == 2) {
                            activity.typeView.setText("代理");
                        } else if (type == 3) {
                            activity.typeView.setText("试玩账号");
                        }
                        // status 1, 3 and 2 get labels; any other value leaves statusView
                        // unchanged.
                        int status = jsonObject.getInt("status");
                        if (status == 1) {
                            activity.statusView.setText("正常");
                        } else if (status == 3) {
                            activity.statusView.setText("禁用");
                        } else if (status == 2) {
                            activity.statusView.setText("冻结");
                        }
                        String bonusStr = jsonObject.optString("bonus");
                        String commissionStr = jsonObject.optString("commission");
                        String rechargeStr = jsonObject.optString("recharge");
                        String handselStr = jsonObject.optString("handsel");
                        // The four strings are parsed, added and shown with three decimals plus
                        // the yuan suffix. Example: bonus "1.5", commission "2", recharge "0" and
                        // handsel "0.25" sum to 3.75. A missing, empty or non-numeric field throws
                        // NumberFormatException, which is caught below and leaves the remaining
                        // views unset.
                        Double amount = Double.parseDouble(bonusStr) + Double.parseDouble(commissionStr) + Double.parseDouble(rechargeStr) + Double.parseDouble(handselStr);
                        activity.amountView.setText(NumberUtils.formatThreeDecimals(amount) + "元");
                        // Login time is read as an int; zero means never logged in, and any other
                        // value is turned back into a string for DateUtils.formatDateTimeSeconds.
                        int lastLoginTime = jsonObject.getInt("last_login_time");
                        if (lastLoginTime == 0) {
                            activity.loginTimeView.setText("未登录过");
                        } else {
                            activity.loginTimeView.setText(DateUtils.formatDateTimeSeconds(String.valueOf(lastLoginTime)));
                        }
                        activity.personalBettingView.setText(jsonObject.optString("all_bets") + "元");
                        activity.registerTimeView.setText(DateUtils.formatDateTimeSeconds(jsonObject.optString("create_time")));
                        activity.relationView.setText(jsonObject.optString("all_boss"));
                        String invite = jsonObject.optString("code");
                        // An empty value and the literal "null" both count as no code and show
                        // "--"; the literal check covers a JSON null, which optString can return
                        // as "null".
                        if (invite.equals("") || invite.equals("null")) {
                            activity.inviteView.setText("--");
                        } else {
                            activity.inviteView.setText(jsonObject.optString("code"));
                        }
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errorCode, msg);
                }
            } catch (JSONException | NumberFormatException e) {
                // Errors are only printed; no message reaches the user.
                e.printStackTrace();
            }
            
        }
    }
}
