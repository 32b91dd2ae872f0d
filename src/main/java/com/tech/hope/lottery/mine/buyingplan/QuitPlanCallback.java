/*
 * Handles the server reply when the user quits a follow-bet plan in BuyPlanFollowActivity. Both
 * paths hide the loading indicator first, and a network failure shows the exception message as a
 * toast. A reply is parsed as JSON: errcode 0 shows a short success toast and calls
 * showActionButton with 0 and the activity's loaded flag, while other codes go to ErrorHandler
 * with errmsg.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.widget.Toast;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

/**
 * 用户申请退出跟投计划的回调类
 */
class QuitPlanCallback extends StringCallback {
    
    final BuyPlanFollowActivity activity;

    QuitPlanCallback(BuyPlanFollowActivity activity) {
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
        // A null response only hides the loading indicator.
        if (response != null) {
            Logger.info("BuyPlayFollowActivity","用户申请退出跟投计划的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                if (errcode == 0) {
                    Toast.makeText(activity, "退出跟投计划成功", Toast.LENGTH_SHORT).show();
                    activity.showActionButton(0, activity.loaded);
                } else
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
            } catch (JSONException e) {
                // Malformed JSON or a missing errcode ends here and is shown as a toast.
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
