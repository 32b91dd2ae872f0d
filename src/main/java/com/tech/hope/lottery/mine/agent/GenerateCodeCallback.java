/*
 * Handles the reply to the invite code request, calling dismissLoading on both error and reply. A
 * successful reply reveals the result area and fills in the code and link. It then marks a result
 * as pending and asks the activity to show the QR image from qrimgurl. A non-zero errcode goes to
 * ErrorHandler; bad JSON is only printed.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;
import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class GenerateCodeCallback extends StringCallback {

    final GenerateCodeActivity activity;
    GenerateCodeCallback(GenerateCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();
        if (response != null){
            Logger.info("GenerateCodeActivity","生成邀请码提交按钮的response : " + response);
            try {
                JSONObject obj = new JSONObject(response);
                int errcode = obj.getInt("errcode");
                String errmsg = obj.optString("errmsg");

                if (errcode == 0){
                    JSONObject data = obj.getJSONObject("data");
                    //先把控件全都设置可见
                    if (activity.contentLayout.getVisibility() == View.INVISIBLE){
                        activity.contentLayout.setVisibility(View.VISIBLE);
                    }
                    activity.codeContent.setText(data.optString("code"));
                    activity.linkContent.setText(data.optString("link"));
                    String url = data.optString("qrimgurl");
                    // The pending flag is set before showQrCode, so it is already true whatever
                    // that call does with it.
                    activity.resultPending = true;
                    activity.showQrCode(url);
                    Toast.makeText(activity, "邀请码生成成功", Toast.LENGTH_SHORT).show();
                }else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode,errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
