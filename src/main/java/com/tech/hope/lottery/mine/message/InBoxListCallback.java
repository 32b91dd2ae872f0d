/*
 * Parses a page of inbox messages into the activity's messages list and refreshes its list view.
 * On page 0 the list is created or emptied before parsing. With errcode 0, each data entry becomes
 * a TicketInfo appended to the list, and total_page is stored in lastPage; any other code goes to
 * ErrorHandler. The adapter is created and wired to an InBoxItemListener on the first reply and is
 * only notified afterwards, and the empty view follows the final list size.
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

/**
 * Fills the inbox from message/message/list. Page 0 replaces the list, later pages append. Each
 * message is held in a TicketInfo the way the adapter reads it: id as name, title as code,
 * create_time as type, the type label as remark, read_status as count, the message type as total
 * and its icon as level.
 */
class InBoxListCallback extends StringCallback {

    /**
     * Indexed by message type. Index 0 is a blank filler, so types 1 to 4 map straight to their
     * labels, and types 3 and 4 share the same label.
     */
    private static final String[] TYPE_LABELS = {"", "系统公告", "系统消息", "个人消息", "个人消息"};

    final InBoxActivity activity;

    InBoxListCallback(InBoxActivity activity) {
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

            Logger.info("InBoxActivity", "收件箱界面的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws when errcode is missing, so such a reply skips every update below,
                // including the adapter setup and the empty-view toggle.
                int errCode = jsonObject.getInt("errcode");
                String errMsg = jsonObject.optString("errmsg");
                // The list is cleared before the errcode check, so a failed page-0 reload ends
                // with an empty list rather than the previous rows.
                if (activity.pageIndex == 0) {
                    if (activity.messages == null)
                        activity.messages = new ArrayList<>();
                    else
                        activity.messages.clear();
                }
                if (errCode == 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject messageObject = jsonArray.getJSONObject(i);
                        TicketInfo info = new TicketInfo();
                        info.setName(messageObject.optString("id"));
                        info.setCode(messageObject.optString("title"));
                        info.setType(messageObject.optString("create_time"));
                        info.setCount(messageObject.optInt("read_status"));
                        int messageType = messageObject.optInt("type");
                        info.setTotal(messageType);
                        // Types outside 1 to 4, for example 0 or 5, get an empty label instead of
                        // an out-of-range index.
                        info.setRemark(messageType > 0 && messageType < TYPE_LABELS.length ? TYPE_LABELS[messageType] : "");
                        if (messageType == 3)
                            info.setLevel(R.drawable.mine_message_outbox_superior);
                        else if (messageType == 4)
                            info.setLevel(R.drawable.mine_message_outbox_subordinate);
                        else
                            info.setLevel(R.drawable.mine_recording_icon_other);
                        activity.messages.add(info);
                    }
                    // When page is absent, lastPage keeps its earlier value, and the pull-up
                    // handler keeps comparing pageIndex against that value.
                    JSONObject jsonPage = jsonObject.optJSONObject("page");
                    if (jsonPage != null)
                        activity.lastPage = jsonPage.getInt("total_page");
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errCode, errMsg);
                }

                if (activity.adapter == null) {
                    activity.adapter = new MessageInboxAdapter(activity, activity.messages, false);
                    activity.listView.setAdapter(activity.adapter);
                    activity.adapter.setListener(new InBoxItemListener(activity));
                } else {
                    activity.adapter.notifyDataSetChanged();
                }

                // Runs after the adapter update, so the empty view also appears when a page-0
                // reload came back with an error code.
                if (activity.messages.size() == 0) {
                    activity.noDataView.setVisibility(View.VISIBLE);
                } else {
                    activity.noDataView.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
