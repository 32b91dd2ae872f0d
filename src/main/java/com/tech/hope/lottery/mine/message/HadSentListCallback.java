/*
 * Handles one page of the outbox list reply, turning each JSON message into a TicketInfo row and
 * updating the activity's list, adapter and empty view. Page 0 replaces the list, and any other
 * page appends to it. The adapter and its HadSentItemListener are created on the first reply and
 * only notified afterwards. lastLoadedPage takes the server's total_page when a page object is
 * present.
 */
package com.tech.hope.lottery.mine.message;

import android.view.View;

import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

import app.network2.callback.StringCallback;
import app.lottery.adapter.MessageInboxAdapter;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.TicketInfo;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HadSentListCallback extends StringCallback {
    final HadSentActivity hadSentActivity;

    HadSentListCallback(HadSentActivity hadSentActivity) {
        this.hadSentActivity = hadSentActivity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Errors only hide loading and toast; the list and empty view are left as they were.
        hadSentActivity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(hadSentActivity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        hadSentActivity.hideLoading();
        if (response != null) {

            Logger.info("HadSentActivity", "发件箱界面的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws if errcode is missing, and the catch only prints the trace, so the
                // adapter and empty view are not refreshed in that case.
                int errCode = jsonObject.getInt("errcode");
                String errMsg = jsonObject.optString("errmsg");
                // The clear happens before errcode is checked, so a failed reply for page 0 still
                // empties the list and then shows the empty view.
                if (hadSentActivity.page == 0) {
                    if (hadSentActivity.messages == null)
                        hadSentActivity.messages = new ArrayList<>();
                    else
                        hadSentActivity.messages.clear();
                }
                if (errCode == 0) {

                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject messageObject = jsonArray.getJSONObject(i);
                        TicketInfo info = new TicketInfo();

                        // TicketInfo fields are reused: name holds the message id, code the title,
                        // type the create_time, remark the sendto value and total the send_type.
                        String messageId = messageObject.optString("id");
                        info.setName(messageId);
                        // In batch mode every newly loaded id is added to selectedIds as well.
                        if (hadSentActivity.batchMode)
                            hadSentActivity.selectedIds.add(messageId);
                        info.setCode(messageObject.optString("title"));
                        info.setType(messageObject.optString("create_time"));
                        info.setRemark(messageObject.optString("sendto"));
                        info.setCount(1);
                        int messageState = messageObject.optInt("send_type");
                        info.setTotal(messageState);
                        // send_type picks the icon: 1 gets the superior icon, 2 or 3 the
                        // subordinate icon, and anything else, including a missing field read as
                        // 0, the other icon.
                        if (messageState == 1)
                            info.setLevel(R.drawable.mine_message_outbox_superior);
                        else if (messageState == 2 || messageState == 3)
                            info.setLevel(R.drawable.mine_message_outbox_subordinate);
                        else
                            info.setLevel(R.drawable.mine_recording_icon_other);
                        hadSentActivity.messages.add(info);
                    }
                    JSONObject jsonPage = jsonObject.optJSONObject("page");
                    // total_page falls back to the current lastLoadedPage when missing, so an
                    // incomplete page object keeps the previous value.
                    if (jsonPage != null)
                        hadSentActivity.lastLoadedPage = jsonPage.optInt("total_page", hadSentActivity.lastLoadedPage);
                }

                // The adapter holds the messages list itself. Page 0 clears that list rather than
                // replacing it, so the adapter's reference stays valid and notifyDataSetChanged is
                // enough later.
                if (hadSentActivity.adapter == null) {
                    hadSentActivity.adapter = new MessageInboxAdapter(hadSentActivity, hadSentActivity.messages,true);
                    hadSentActivity.listView.setAdapter(hadSentActivity.adapter);
                    // The listener receives this callback so it can reach the activity through
                    // hadSentActivity.
                    hadSentActivity.adapter.setListener(new HadSentItemListener(this));
                } else {
                    hadSentActivity.adapter.notifyDataSetChanged();
                }

                // The empty view follows the final size of messages, and its visibility is changed
                // only when it differs.
                if (hadSentActivity.messages.size() == 0) {
                    if (hadSentActivity.emptyView.getVisibility() == View.GONE)
                        hadSentActivity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    if (hadSentActivity.emptyView.getVisibility() == View.VISIBLE)
                        hadSentActivity.emptyView.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // A JSON error is only printed, skipping the adapter and empty-view updates above.
                e.printStackTrace();
            }
        }
    }
}
