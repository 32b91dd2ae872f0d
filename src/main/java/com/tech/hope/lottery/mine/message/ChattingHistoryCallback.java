/*
 * Handles the server reply for a page of chat history with the site master. It parses the JSON
 * messages, prepends them to the activity's shared message list and keeps the RecyclerView in
 * step. Both outcomes first stop the loading indicator and the pull-to-refresh spinner. The first
 * message that lands in an empty list builds the layout manager and adapter, and later messages
 * are announced with insertItem(0). Only the first successful reply scrolls to the bottom.
 */
package com.tech.hope.lottery.mine.message;

import android.support.v7.widget.LinearLayoutManager;

import app.network2.callback.StringCallback;
import app.lottery.adapter.ChatWithMasterAdapter;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.ChattingWithMasterInfo;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChattingHistoryCallback extends StringCallback {

    /**
     * Activity whose fields, including messages, adapter, recyclerView and the loading flags, this
     * callback reads and writes directly.
     */
    final ChattingWithMasterActivity chattingActivity;

    ChattingHistoryCallback(ChattingWithMasterActivity chattingActivity) {
        this.chattingActivity= chattingActivity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Both indicators are cleared before the error toast, so a failed refresh does not leave
        // the spinner running.
        chattingActivity.hideLoading();
        chattingActivity.refreshLayout.setRefreshing(false);
        ErrorHandler.getInstance().showErrorToast(chattingActivity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        chattingActivity.hideLoading();
        chattingActivity.refreshLayout.setRefreshing(false);
        // A null body is ignored once the indicators are cleared.
        if (response != null) {

            Logger.info("ChattingWithMasterActivity","获取站长对话消息的response ："+response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws JSONException when errcode is missing, which falls into the catch
                // and shows the parser message as a toast.
                int errCode = jsonObject.getInt("errcode");
                String errMsg = jsonObject.optString("errmsg");
                if (errCode == 0) {
                    // While firstLoad is false, the adapter gets the create_time of the current
                    // top message before anything is prepended. Because this runs before the null
                    // check below, messages must already hold at least one item at this point.
                    if(!chattingActivity.firstLoad){
                        chattingActivity.adapter.setLastShownTime(chattingActivity.messages.get(0).getAvatar());
                        chattingActivity.firstLoad = true;
                    }
                    if(chattingActivity.messages == null)
                        chattingActivity.messages = new ArrayList<>();

                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    JSONObject messageObject;
                    ChattingWithMasterInfo info;
                    // Older messages are prepended to the top of the list
                    for (int i = 0; i < jsonArray.length(); i++) {
                        messageObject = jsonArray.getJSONObject(i);
                        // The last array element ends up at index 0 after prepending, so its
                        // create_time becomes lastReceiveTime. For example, data [A,B,C] turns the
                        // list into [C,B,A,...] and lastReceiveTime is taken from C. A non-numeric
                        // value raises NumberFormatException, which the JSONException handler does
                        // not catch.
                        if(i == jsonArray.length()-1)
                            chattingActivity.lastReceiveTime = Integer.parseInt(messageObject.optString("create_time"));
                        info = new ChattingWithMasterInfo();

                        // Bean fields are reused: name holds the type, avatar the create_time and
                        // nickname the content, and the copy listeners read the content from
                        // nickname.
                        info.setName(messageObject.optString("type"));
                        info.setAvatar(messageObject.optString("create_time"));
                        info.setNickname(messageObject.optString("content"));
                        chattingActivity.messages.add(0,info);
                        // A size of 1 after the insert means the list was empty, so the view is
                        // set up from scratch around this same list object. After that, insertItem
                        // alone is enough.
                        if(chattingActivity.messages.size()<=1){
                            chattingActivity.layoutManager = new LinearLayoutManager(chattingActivity);
                            chattingActivity.recyclerView.setLayoutManager(chattingActivity.layoutManager);
                            chattingActivity.adapter = new ChatWithMasterAdapter(chattingActivity,chattingActivity.messages);
                            // The copy listener receives this callback so it can reach the
                            // activity through chattingActivity.
                            chattingActivity.adapter.setOnMessageClickListener(new ChattingFailedMessageCopyListener(this));
                            chattingActivity.recyclerView.setAdapter(chattingActivity.adapter);
                        }else{
                            chattingActivity.adapter.insertItem(0);
                        }
                    }
                    // showLoading is cleared right after, so only the first successful reply
                    // scrolls to the newest message at the bottom.
                    if(chattingActivity.showLoading && chattingActivity.messages.size() !=0){
                            chattingActivity.recyclerView.scrollToPosition(chattingActivity.messages.size() - 1);
                    }
                    chattingActivity.showLoading = false;

                } else {
                    // A non-zero errcode shows errmsg in a dialog and leaves the list untouched.
                    chattingActivity.showErrorDialog(errMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(chattingActivity, e.getMessage());
            }
        }
    }
}
