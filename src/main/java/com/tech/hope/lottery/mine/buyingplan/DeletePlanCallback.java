/*
 * Handles the server reply to a request to delete a follow-bet plan in BuyPlanFollowActivity. Both
 * the error and the response path first hide the activity's loading indicator, and a network
 * failure shows the exception message as a toast. A reply is parsed as JSON with an errcode field:
 * 0 shows a success dialog whose confirm button opens MyCoBuyActivity through OpenMyCoBuyCallback,
 * and any other code goes to ErrorHandler together with errmsg.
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
 * 用户删除跟投计划的回调类
 */
class DeletePlanCallback extends StringCallback {
    final BuyPlanFollowActivity activity;

    DeletePlanCallback(BuyPlanFollowActivity activity) {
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
            Logger.info("BuyPlayFollowActivity","用户申请删除跟投计划的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws when errcode is missing or not a number, which ends in the catch
                // below.
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                if (errcode == 0) {
                    CommonCustomDialog customDialog = new CommonCustomDialog(activity, "删除计划成功", "确定", -1);
                    customDialog.setConfirmListener(new OpenMyCoBuyCallback(this));
                    customDialog.show();
                } else
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
            } catch (JSONException e) {
                // A malformed response is printed and shown to the user as an error toast.
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
