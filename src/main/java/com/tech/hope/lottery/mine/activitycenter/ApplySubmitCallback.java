/*
 * Handles the server reply to an application submitted from ApplyForActivity. The loading state is
 * dismissed first on every outcome.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.widget.Toast;

import com.tech.hope.widget.CommonCustomDialog;

import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ApplySubmitCallback extends app.network2.callback.StringCallback {

    final ApplyForActivity activity;

    ApplySubmitCallback(ApplyForActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        Toast.makeText(activity, "提交失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();
        // A null response only dismisses the loading state; nothing is shown.
        if (response != null) {
            Logger.debug("ApplyForActivity", "申请活动提交申请的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws when errcode is missing or not a number; that lands in the catch
                // block and shows the retry toast.
                int errcode = jsonObject.getInt("errcode");
                String message = jsonObject.optString("errmsg");
                // On errcode 0, the data text becomes the body of a dialog with an OK button, and
                // confirming it opens the records screen. Any other code goes to ErrorHandler
                // together with errmsg.
                if (errcode == 0) {
                    String result = jsonObject.optString("data");
                    CommonCustomDialog dialog = new CommonCustomDialog(activity, result, "好的", -1);
                    dialog.setConfirmListener(new RecordingNavigateCallback(this));

                    dialog.show();
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, "提交失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
