/*
 * Handles the reply to the nickname save request. On errcode 0 it shows a success toast, calls the
 * dialog's listener with true and dismisses the dialog. A nonzero errcode goes to ErrorHandler and
 * the dialog stays open. A failed request shows an error toast, and malformed JSON is only
 * printed.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.widget.Toast;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

final class NicknameSaveCallback extends StringCallback {

    final NicknameDialog dialog;

    NicknameSaveCallback(final NicknameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorHandler.getInstance().showErrorToast(dialog.context, e.getMessage());
    }


    @Override
    public void onResponse(String response, int id) {
        if (response != null) {
            Logger.info("GameSettingNicknameDialog", "设置昵称的response: " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errorCode = jsonObject.getInt("errcode");
                String errorMessage = jsonObject.optString("errmsg");
                if (errorCode == 0) {
                    Toast.makeText(dialog.context, "昵称设置成功", Toast.LENGTH_SHORT).show();
                    // The listener is optional, so it is checked before the call; no path here
                    // ever calls onResult(false).
                    if (dialog.listener != null) {
                        dialog.listener.onResult(true);
                    }
                    dialog.dismiss();
                } else {
                    ErrorHandler.getInstance().handleErrorCode(dialog.context, errorCode, errorMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
