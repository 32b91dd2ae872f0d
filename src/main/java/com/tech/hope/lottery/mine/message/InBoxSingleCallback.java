/*
 * Handles the reply to marking one inbox message read or deleting it. The loading dialog is hidden
 * on every path, and a network failure shows an error toast. A reply with errcode 0 sets the inbox
 * back to page 0 and reloads it, and errmsg is toasted afterwards whatever the code was.
 */
package com.tech.hope.lottery.mine.message;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of marking one message read or deleting it: on success the inbox reloads from page 0. The server's message is shown either way.
 */
class InBoxSingleCallback extends StringCallback {

    final InBoxActivity activity;

    InBoxSingleCallback(InBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response != null) {
            Logger.info("InBoxActivity", "收件箱单个消息标记为已读或删除的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.optInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                // optInt yields 0 for a missing errcode, so a reply without it also triggers the
                // reload.
                if (errcode == 0) {
                    activity.pageIndex = 0;
                    activity.loadMessages();
                }
                Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
