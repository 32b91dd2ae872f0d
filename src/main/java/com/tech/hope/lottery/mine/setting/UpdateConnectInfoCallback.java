/*
 * Handles the server reply after a contact field or the nickname is saved. On errcode 0 it toasts
 * the server's errmsg, returns the saved text to the calling screen and finishes. The nickname
 * layout key returns result code 66 with "text"; every other key returns result code 50 with
 * "page" set to type, plus "text". Other codes go to ErrorHandler.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户联系方式的回调
 */
class UpdateConnectInfoCallback extends StringCallback {

    final CommenConnectInfoActivity activity;

    /**
     * The value handed back as the "text" extra on success.
     */
    final String text;

    /**
     * Returned as the "page" extra; the nickname path does not send it.
     */
    final String type;

    UpdateConnectInfoCallback(CommenConnectInfoActivity activity, String text, String type) {
        this.activity = activity;
        this.text = text;
        this.type = type;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The loading indicator is hidden before any message, so it does not stay up after a
        // failed call.
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response != null) {
            String responseStr = response.toString();
            Logger.info("CommenConnectInfoActivity","联系方式界面updateUserConnectInfo()的response ：" + responseStr);

            try {
                JSONObject jsonObj = new JSONObject(responseStr);
                int errcode = jsonObj.getInt("errcode");
                String errmsg = jsonObj.optString("errmsg");

                if (errcode == 0) {
                    Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show();

                    if (activity.layoutKey.equals("nickname")) {
                        // 昵称修改完成，把结果返回设置界面
                        Intent intent = new Intent(activity, SettingActivity.class);
                        intent.putExtra("text", text);
                        // setResult ignores the intent's target class; the caller receives this
                        // intent as result data and reads its extras.
                        activity.setResult(66, intent);
                        activity.finish();
                    } else {
                        // 其他联系方式修改完成，把结果返回联系方式界面
                        Intent intent = new Intent(activity, ConnectInfoActivity.class);
                        intent.putExtra("page", type);
                        intent.putExtra("text", text);
                        activity.setResult(50, intent);
                        activity.finish();
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
