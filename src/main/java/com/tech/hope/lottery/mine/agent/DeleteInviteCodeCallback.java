/*
 * Handles the server reply to deleting one invitation code from CheckInvitationCodeActivity's
 * list. Both outcomes first dismiss the loading dialog. On errcode 0 it removes the entry at the
 * captured position from the activity's codes, refreshes the adapter and shows the server's data
 * text as a toast; otherwise errmsg goes to showMessage.
 */
package com.tech.hope.lottery.mine.agent;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteInviteCodeCallback extends StringCallback {
    final CheckInvitationCodeActivity activity;
    /**
     * An index into activity.codes taken when the request was made; it must still point at the
     * same code when the reply arrives.
     */
    final int position;

    DeleteInviteCodeCallback(CheckInvitationCodeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        this.activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(this.activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        this.activity.dismissLoading();
        if (response != null) {
            Logger.info("CheckCodeActivity", "删除邀请码的response ：" + response);
            try {
                JSONObject object = new JSONObject(response);
                // A reply without errcode throws here and is only printed, leaving the list
                // unchanged.
                int code = object.getInt("errcode");
                String msg = object.optString("errmsg");
                if (code == 0) {
                    String data = object.optString("data");
                    this.activity.codes.remove(this.position);
                    this.activity.adapter.notifyDataSetChanged();
                    Toast.makeText(this.activity, data, Toast.LENGTH_SHORT).show();
                } else {
                    this.activity.showMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
