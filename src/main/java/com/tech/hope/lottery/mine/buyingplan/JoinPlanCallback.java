/*
 * Handles the server reply when the user asks to join a follow-bet plan in BuyPlanFollowActivity.
 * Both paths first hide the loading indicator, and a network failure shows the exception message
 * as a toast. A reply is parsed as JSON: errcode 0 shows a success dialog, and other codes go to
 * ErrorHandler with errmsg.
 */
package com.tech.hope.lottery.mine.buyingplan;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import com.tech.hope.widget.CommonCustomDialog;

/**
 * 用户申请加入跟投计划的回调类
 */
class JoinPlanCallback extends StringCallback {
    final BuyPlanFollowActivity activity;

    JoinPlanCallback(BuyPlanFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int i) {
        activity.hideLoading();
        // A null response only hides the loading indicator and is otherwise ignored.
        if (response != null) {
            Logger.info("BuyPlayFollowActivity","用户申请加入跟投计划的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws when errcode is missing or not numeric, which lands in the catch
                // below.
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                if (errcode == 0) {
                    CommonCustomDialog customDialog = new CommonCustomDialog(activity, "加入计划成功", "确定", -1);
                    // Confirming the dialog opens MyCoBuyActivity on the participant view, through
                    // OpenMyParticipantCallback, which reaches the activity via this callback.
                    customDialog.setConfirmListener(new OpenMyParticipantCallback(this));
                    customDialog.show();
                } else
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
            } catch (JSONException e) {
                // A malformed response is printed and reported to the user.
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
