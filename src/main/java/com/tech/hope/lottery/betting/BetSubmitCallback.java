/*
 * Handles the server reply to a bet submission from BettingAppendDialog. The loading dialog is
 * dismissed on every outcome. An errcode of 0 fires the confirm callback and then closes the
 * dialog; other codes and parse failures are shown through ErrorHandler.
 */
package com.tech.hope.lottery.betting;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

class BetSubmitCallback extends StringCallback {
    final BettingAppendDialog owner;

    BetSubmitCallback(BettingAppendDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        // A network failure shows the exception message as a toast and leaves the dialog open.
        this.owner.dismissLoadingDialog();
        ErrorHandler.getInstance().showErrorToast(this.owner.context, exception.getMessage());
    }

    @Override
    public void onResponse(String response, int i) {
        this.owner.dismissLoadingDialog();
        if (response != null) {
            Logger.info(this.owner.logTag, "获取投注的response ：" + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing errcode makes getInt throw, which lands in the JSONException catch
                // below.
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                if (errcode == 0) {
                    // The callback is optional; when none is set, success still closes the dialog.
                    if (this.owner.callback != null) {
                        this.owner.callback.onConfirm();
                    }

                    // Cancel runs after onConfirm, so the callback still sees the dialog open.
                    // Error codes leave it open.
                    this.owner.cancel();
                } else {
                    ErrorHandler.getInstance().handleErrorCode(this.owner.context, errcode, errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(this.owner.context, e.getMessage());
            }

        }
    }
}
