/*
 * Handles the reply to LuckyBetActivity.deleteBet. The loading indicator is hidden on an error and
 * on every reply. On errcode 0 a short toast confirms the deletion and the list is requested again
 * with the current tab, filter and page. Other codes are passed to ErrorHandler with errmsg.
 */
package com.tech.hope.lottery.mine.luckybet;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCallback extends StringCallback {
    final LuckyBetActivity activity;

    DeleteCallback(final LuckyBetActivity activity){this.activity = activity;}
    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response != null) {
            Logger.info("LuckyBetActivity", "删除幸运注单的response ：" + response);
            try {
                JSONObject object = new JSONObject(response);
                int code = object.getInt("errcode");
                String msg = object.optString("errmsg");
                if (code == 0) {
                    Toast toast = Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT);
                    toast.show();
                    // Loading is shown again because requestData starts a new request, and
                    // LuckyBetListCallback hides the indicator once that request finishes.
                    activity.showLoading();
                    activity.requestData();
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, code, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
