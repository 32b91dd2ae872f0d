/*
 * Handles the server reply to setting a default domain on MyDomainListActivity. On errcode 0 it
 * shows the loading indicator again and calls loadDomains so the list reflects the new default,
 * then toasts the server message. Other codes go to ErrorHandler.handleErrorCode.
 */
package com.tech.hope.lottery.mine.agent;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class DefaultDomainCallback extends StringCallback {
    
    final MyDomainListActivity activity;
    
    DefaultDomainCallback(MyDomainListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(Call call, Exception e, int i) {
        activity.dismissLoading();
        app.util.ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }
    
    @Override
    public void onResponse(String response, int i) {
        // Dismissed first so that showLoading below starts a fresh indicator for the reload.
        activity.dismissLoading();
        if (response != null) {
            Logger.info(activity.TAG, "设置默认域名的response ：" + response);
            try {
                JSONObject jsonBase = new JSONObject(response);
                int errorCode = jsonBase.getInt("errcode");
                String msg = jsonBase.optString("errmsg");
                if (errorCode == 0) {
                    activity.showLoading();
                    activity.loadDomains();
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errorCode, msg);
                }
            } catch (JSONException e) {
                // A malformed body is only printed; the user sees nothing.
                e.printStackTrace();
            }
        }
    }
}
