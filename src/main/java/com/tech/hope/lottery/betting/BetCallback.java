/*
 * Handles the server reply to a bet request from BettingAppendDialog. The loading dialog is
 * dismissed on every outcome. An errcode of 0 fires the dialog's confirm callback, and any other
 * code or an unparseable reply is reported through ErrorHandler. Unlike BetSubmitCallback, this
 * one leaves the dialog open on success.
 */
package com.tech.hope.lottery.betting;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

class BetCallback extends StringCallback {
    final BettingAppendDialog owner;

    BetCallback(BettingAppendDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        this.owner.dismissLoadingDialog();
        ErrorHandler.getInstance().showErrorToast(this.owner.context, exception.getMessage());
    }

    @Override
    public void onResponse(String response, int i) {
        this.owner.dismissLoadingDialog();
        // A null reply gives no toast and no callback; only the loading dialog is dismissed.
        if (response != null) {
            Logger.info(this.owner.logTag, "获取投注的response ：" + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws when errcode is absent; the JSONException catch then shows an error
                // toast and the callback does not fire.
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                if (errcode == 0) {
                    if (this.owner.callback != null) {
                        this.owner.callback.onConfirm();
                    }

                } else {
                    // errmsg comes from optString, so it is an empty string when the key is
                    // absent.
                    ErrorHandler.getInstance().handleErrorCode(this.owner.context, errcode, errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(this.owner.context, e.getMessage());
            }

        }
    }
}
