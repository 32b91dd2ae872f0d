/*
 * Handles the VIP room info reply. It hides loading, shows the user's balance from
 * data.user.balance and passes the ws address from data to the activity's connectSocket. A nonzero
 * errcode goes to ErrorHandler, and a failed request shows a toast. JSON, URI and interrupt errors
 * are only printed, so the user sees nothing for them.
 */
package com.tech.hope.lottery.buylottery.chat;

import java.net.URISyntaxException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

final class VipRoomInfoCallback extends StringCallback {
    
    final GameVipRoomActivity activity;
    
    VipRoomInfoCallback(final GameVipRoomActivity activty) {
        super();
        this.activity = activty;
    }
    
    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }
    
    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response == null)
            return;
        
        String responseStr = response.toString();
        Logger.info("GameVipRoomActivity", "获取聊天页面接口的response: " + responseStr);
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            // A missing errcode throws JSONException, which is only printed, so the screen gets
            // neither a balance nor a connectSocket call.
            int errorCode = jsonObject.getInt("errcode");
            String errorMessage = jsonObject.optString("errmsg");
            if (errorCode == 0) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Both data and user are required: getJSONObject throws when either is
                    // missing, and then connectSocket is never called.
                    JSONObject user = data.getJSONObject("user");
                    activity.balanceText.setText(user.optString("balance"));
                    String socketUrl = data.optString("ws");
                    if (socketUrl != null)
                        activity.connectSocket(socketUrl);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                ErrorHandler.getInstance().handleErrorCode(activity, errorCode, errorMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
