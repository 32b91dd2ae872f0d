/*
 * Handles the server reply to one sent chat message and updates that message's delivery status in
 * the shared list. On success the row named by the returned send_id is marked succeed with the
 * server time, and any messages in data.list are appended at the bottom. Network errors and
 * non-zero codes mark the row failed, while bad JSON marks it failed only if it is still sending.
 * The codes 25002 and 25004 also post errmsg as a chat line.
 */
package com.tech.hope.lottery.mine.message;

import com.tech.hope.bean.ChattingWithMasterInfo;
import com.tech.jingcai.lottery.R;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChattingSendResultCallback extends StringCallback {

    /**
     * 1-based position of the sent message in messages, so every lookup uses messagePosition-1.
     */
    final int messagePosition;
    final ChattingWithMasterActivity chattingActivity;

    ChattingSendResultCallback(ChattingWithMasterActivity chattingActivity, int messagePosition) {
        this.chattingActivity= chattingActivity;
        this.messagePosition = messagePosition;

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Delivery status lives in the phone field as the strings "sending", "succeed" or
        // "failed", and refreshItem redraws that single row.
        chattingActivity.messages.get(messagePosition-1).setPhone("failed");
        chattingActivity.adapter.refreshItem(messagePosition-1);
        ErrorHandler.getInstance().showErrorToast(chattingActivity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        Logger.info("ChattingWithMasterActivity", "发送消息给站长的response: " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing errcode throws here and goes to the catch below.
            int errCode = jsonObject.getInt("errcode");
            String errMsg = jsonObject.optString("errmsg");
            if (errCode == 0) {
                JSONObject jsonData = jsonObject.getJSONObject("data");
                int sendID = jsonData.getInt("send_id");
                String lastTime = jsonData.getString("create_time");
                // When the list holds only this message, the returned create_time also becomes
                // lastReceiveTime.
                if(chattingActivity.messages.size() == 1)
                    chattingActivity.lastReceiveTime =Integer.parseInt(lastTime);
                // The row is found by the server's send_id, not by messagePosition, so send_id
                // must match the 1-based list position. For example, send_id 3 updates
                // messages.get(2).
                chattingActivity.messages.get(sendID-1).setPhone("succeed");
                chattingActivity.messages.get(sendID-1).setAvatar(lastTime);
                chattingActivity.adapter.refreshItem(sendID-1);
                JSONArray jsonArray = jsonData.getJSONArray("list");
                // Each entry of data.list is appended, announced with insertItem at the new last
                // index and scrolled to, so the newest reply ends up visible.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonMessage = jsonArray.getJSONObject(i);
                    ChattingWithMasterInfo info = new ChattingWithMasterInfo();
                    info.setName(jsonMessage.optString("type"));
                    info.setAvatar(jsonMessage.optString("create_time"));
                    info.setNickname(jsonMessage.optString("content"));
                    chattingActivity.messages.add(info);
                    chattingActivity.adapter.insertItem(chattingActivity.messages.size()-1);
                    chattingActivity.recyclerView.scrollToPosition(chattingActivity.messages.size() - 1);
                }

            } else {
                chattingActivity.messages.get(messagePosition-1).setPhone("failed");
                chattingActivity.adapter.refreshItem(messagePosition-1);
                ChattingWithMasterInfo info = new ChattingWithMasterInfo();
                // These codes show the server's reply in the chat; 25002 also disables sending
                if(errCode == 25002 || errCode == 25004){
                    // The synthetic entry gets type "0" and carries errmsg in nickname, the field
                    // used for message content.
                    info.setName("0");
                    info.setNickname(errMsg);
                    chattingActivity.messages.add(info);
                    chattingActivity.adapter.insertItem(chattingActivity.messages.size()-1);
                    chattingActivity.recyclerView.scrollToPosition(chattingActivity.messages.size() - 1);
                    if(errCode == 25002) {
                        // Sending is disabled in three steps together: clickability is turned off,
                        // isReady is cleared so the text watcher stops restoring the active
                        // background, and the background is reset.
                        chattingActivity.sendButton.setClickable(false);
                        chattingActivity.isReady = false;
                        chattingActivity.sendButton.setBackgroundResource(R.drawable.solid_cccccc_corner3_shape);
                    }
                }else{
                    // Any other non-zero code leaves the message failed and shows errmsg in a
                    // dialog.
                    chattingActivity.showErrorDialog(errMsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Only a message still marked sending is flipped to failed, so a row already marked
            // succeed before a later field failed to parse keeps that status.
            if ("sending".equals(chattingActivity.messages.get(messagePosition-1).getPhone())) {
                chattingActivity.messages.get(messagePosition-1).setPhone("failed");
                chattingActivity.adapter.refreshItem(messagePosition-1);
            }
            ErrorHandler.getInstance().showErrorToast(chattingActivity, e.getMessage());
        }
    }
}
