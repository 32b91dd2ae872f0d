/*
 * Handles the server's reply to a bet submission for BettingActivity. Every path first hides the
 * loading view, and every reply re-enables the submit control. A JSON reply with errcode 0 sends
 * the clean-up broadcast, empties the local bet list and opens the success screen with the lottery
 * name and issue. Any other code goes to the shared ErrorHandler, and a network error shows a
 * toast with the exception message.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.content.Intent;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

/**
 * 投注请求回调
 *
 */
class BetResponseCallback extends StringCallback {
    final BettingActivity activity;

    BetResponseCallback(BettingActivity context) {
        this.activity = context;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
        activity.setSubmitEnabled(true);
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        activity.setSubmitEnabled(true);

        // A null body ends here, with nothing shown beyond the restored controls.
        if (response != null) {
            Logger.info("BettingActivity", "获取投注的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws when errcode is missing, so such a reply lands in the
                // JSONException branch and shows a toast.
                int errCode = jsonObject.getInt("errcode");
                String errMsg = jsonObject.optString("errmsg");
                if (errCode == 0) {
                    activity.sendCleanBroadcast();
                    if (null != activity.bettingList) {
                        activity.bettingList.clear();
                    }
                    Intent intent = new Intent(activity, BuyBettingSuccessActivity.class);
                    intent.putExtra("lottery_name", activity.title);
                    intent.putExtra("period", activity.issue);
                    activity.startActivity(intent);
                } else if (errCode == 16080) {
                    // Code 16080 differs from other failures only in that planId is cleared before
                    // the shared error handling.
                    activity.planId = null;
                    ErrorHandler.getInstance().handleErrorCode(activity, errCode, errMsg);
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errCode, errMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
