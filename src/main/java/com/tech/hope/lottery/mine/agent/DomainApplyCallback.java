/*
 * Handles the server's reply to a domain application. Both the error path and the reply path first
 * hide the activity's loading indicator. A transport error becomes a toast. A reply with errcode 0
 * shows a confirmation dialog whose button opens the domain list through
 * DomainListRedirectListener, and any other code goes to ErrorHandler together with the server's
 * errmsg.
 */
package com.tech.hope.lottery.mine.agent;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.widget.CommonCustomDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击确认提交接口申请域名的响应回调处理
 */
class DomainApplyCallback extends StringCallback {
    final PostApplyForDomainActivity activity;

    DomainApplyCallback(PostApplyForDomainActivity activity) {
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
            Logger.info(activity.logTag, "申请域名提交的response ：" + response);
            try {
                JSONObject responseJson = new JSONObject(response);
                // getInt throws when errcode is missing or not numeric, which ends in the catch
                // block with no dialog or toast; errmsg is read with optString, so it may be
                // absent.
                int errorCode = responseJson.getInt("errcode");
                String errorMsg = responseJson.optString("errmsg");
                if (errorCode == 0) {
                    CommonCustomDialog dialog = new CommonCustomDialog(activity,
                            "申请成功,待审核", "确定");
                    // The listener is given this callback rather than the activity, and reaches
                    // the activity through its activity field.
                    dialog.setConfirmListener(new DomainListRedirectListener(this));
                    dialog.show();
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errorCode, errorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
