/*
 * Handles the reply to deleting a single outbox message. Loading is hidden, a success code reloads
 * the list from page 0, and errmsg is toasted either way.
 */
package com.tech.hope.lottery.mine.message;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class HadSentDeleteCallback extends StringCallback {
    final HadSentActivity hadSentActivity;

    HadSentDeleteCallback(HadSentActivity hadSentActivity) {
        this.hadSentActivity = hadSentActivity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        hadSentActivity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(hadSentActivity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        hadSentActivity.hideLoading();
        if (response != null) {

            Logger.info("HadSentActivity", "发件箱单个消息删除的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing errcode reads as 0 through optInt, so it is handled as a successful
                // delete.
                int errCode = jsonObject.optInt("errcode");
                String errMsg = jsonObject.optString("errmsg");
                if (errCode == 0) {
                    // Resetting page first means HadSentListCallback clears messages before
                    // refilling them, so the deleted row disappears instead of a page being
                    // appended.
                    hadSentActivity.page = 0;
                    hadSentActivity.loadSentList();
                }
                Toast.makeText(hadSentActivity,errMsg,Toast.LENGTH_SHORT).show();

            } catch (JSONException e) {
                // A JSON parse failure only prints the stack trace and leaves the list as it was.
                e.printStackTrace();
            }
        }
    }
}
