/*
 * Handles the server reply to submitting a new message. Success toasts errmsg and closes the
 * screen, while a non-zero code shows errmsg in a dialog and keeps the form open.
 */
package com.tech.hope.lottery.mine.message;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class SendMessageTypeCallback extends StringCallback {
    final SendMessageActivity sendMessageActivity;

    SendMessageTypeCallback(SendMessageActivity sendMessageActivity) {
        this.sendMessageActivity = sendMessageActivity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        sendMessageActivity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(sendMessageActivity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // Loading is hidden before parsing, so it is cleared on every outcome, including bad JSON.
        sendMessageActivity.hideLoading();
        Logger.info("SendMessageActivity","发送消息获取类型的response: "+ response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing errcode throws and is reported as an error toast, the same way as a
            // network failure.
            int errCode = jsonObject.getInt("errcode");
            String errMsg = jsonObject.optString("errmsg");
            if (errCode == 0) {
                // The toast uses the server's errmsg as the success text and is shown before
                // finish.
                Toast.makeText(sendMessageActivity,errMsg,Toast.LENGTH_SHORT).show();
                sendMessageActivity.finish();
            } else {
                sendMessageActivity.showErrorDialog(errMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ErrorHandler.getInstance().showErrorToast(sendMessageActivity, e.getMessage());
        }
    }
}
