/*
 * Handles the reply to a member name search for SendMessageDialog. On errcode 0 it refills the
 * dialog's parallel member id and username lists from the data array, then creates or refreshes
 * the result adapter. Otherwise it can show errmsg as a toast.
 */
package com.tech.hope.widget;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.Logger;

class MemberSearchCallback extends StringCallback {
    final SendMessageDialog dialog;
    /**
     * Whether a non-zero errcode is shown to the user as a toast.
     */
    final boolean showToast;

    MemberSearchCallback(SendMessageDialog dialog, boolean showToast) {
        this.dialog = dialog;
        this.showToast = showToast;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {

    }

    @Override
    public void onResponse(String response, int id) {
        Logger.debug("SendMessageDialog", "发送消息模糊查询用户名的response: " + response);
        try {
            JSONObject j = new JSONObject(response);
            int errCode = j.getInt("errcode");
            String errMsg = j.optString("errmsg");
            if (errCode == 0) {
                // The lists are cleared rather than replaced, so the adapter built over the
                // usernames list keeps seeing the same list object.
                if (this.dialog.memberIds == null) {
                    this.dialog.memberIds = new ArrayList();
                } else {
                    this.dialog.memberIds.clear();
                }
                if (this.dialog.usernames == null) {
                    this.dialog.usernames = new ArrayList();
                } else {
                    this.dialog.usernames.clear();
                }
                JSONArray dataArr = j.getJSONArray("data");
                // Each data element adds one entry to both lists in the same order, so index i of
                // usernames matches index i of memberIds; a missing key adds an empty string.
                for (int i = 0; i < dataArr.length(); i++) {
                    JSONObject m = dataArr.getJSONObject(i);
                    this.dialog.memberIds.add(m.optString("member_id"));
                    this.dialog.usernames.add(m.optString("username"));
                }
                // The adapter is created on the first successful reply; later replies only notify
                // it.
                if (this.dialog.resultAdapter == null) {
                    this.dialog.resultAdapter = new ArrayAdapter(this.dialog.context, R.layout.item_dialog_send_message, R.id.item_dialog_send_message, this.dialog.usernames);
                    this.dialog.resultList.setAdapter(this.dialog.resultAdapter);
                } else {
                    this.dialog.resultAdapter.notifyDataSetChanged();
                }
            } else if (this.showToast) {
                Toast.makeText(this.dialog.context, errMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
