package com.tech.hope.lottery.mine.message;

import android.annotation.SuppressLint;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class MessageCenterUnreadCallback extends StringCallback {
    final MessageCenterActivity messageCenterActivity;

    MessageCenterUnreadCallback(MessageCenterActivity messageCenterActivity) {
        this.messageCenterActivity = messageCenterActivity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        messageCenterActivity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(messageCenterActivity, e.getMessage());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(String response, int id) {
        messageCenterActivity.hideLoading();
        if (response != null) {

            Logger.info("MessageCenterActivity","消息中心界面的response ："+response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errCode = jsonObject.optInt("errcode");
                String errMsg = jsonObject.optString("errmsg");
                if (errCode == 0) {
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    int noReadLetter = jsonData.optInt("unReadLetter");
                    int noReadBet = jsonData.optInt("unReadTalk");
                    if(noReadLetter == 0)
                        messageCenterActivity.unreadView.setText("");
                    else
                        messageCenterActivity.unreadView.setText(noReadLetter+"条未读");
                    if(noReadBet == 0)
                        messageCenterActivity.chatUnreadView.setText("");
                    else
                        messageCenterActivity.chatUnreadView.setText(noReadBet+"条未读");
                } else {
                    ErrorHandler.getInstance().handleErrorCode(messageCenterActivity, errCode, errMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
