/*
 * Handles the server reply to a batch delete of sent messages for HadSentActivity. Both paths
 * first hide the loading indicator. An error shows a toast with the exception message. A reply is
 * parsed as JSON, and when errcode is 0 the list is reloaded from page 0. The server's errmsg is
 * shown as a toast whatever the errcode.
 */
package com.tech.hope.lottery.mine.message;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class BatchDeleteCallback extends StringCallback {

    final HadSentActivity activity;

    BatchDeleteCallback(HadSentActivity activity) {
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
            Logger.info("HadSentActivity", "发件箱批量消息删除的response ：" + response);
            JSONObject rootObj;
            try {
                rootObj = new JSONObject(response);
                // optInt returns 0 when errcode is missing, so a reply without that field counts
                // as success and triggers the reload.
                int errcode = rootObj.optInt("errcode");
                String errmsg = rootObj.optString("errmsg");
                if (errcode == 0) {
                    // Resetting page before loadSentList makes the reload start again from the
                    // first page.
                    activity.page = 0;
                    activity.loadSentList();
                }
                Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                // Malformed JSON is only printed to the log, and no toast is shown in that case.
                e.printStackTrace();
            }
        }
    }
}
