/*
 * Handles the reply to a set-default request from CheckInvitationCodeActivity. It takes down the
 * loading dialog and toasts the server's errmsg whatever the errcode. It reloads the code list
 * only when errcode is 0, and that reload is how the new default's radio becomes checked. A failed
 * request goes to an error toast instead.
 */
package com.tech.hope.lottery.mine.agent;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class SetDefaultCallback extends StringCallback {

    final CheckInvitationCodeActivity activity;

    SetDefaultCallback(CheckInvitationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int i) {
        activity.dismissLoading();
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                int errCode = object.getInt("errcode");
                String errMsg = object.optString("errmsg");

                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
                if (errCode == 0) {
                    activity.loadCodes();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
