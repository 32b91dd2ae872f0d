/*
 * Handles the reply to the save-security-answers request. The loading dialog is closed first. An
 * errcode of zero records set_security as true in the userinfo preferences and shows a success
 * dialog; its confirm button, via SecurityDialogListener, opens SecurityKitActivity. Other codes
 * go to ErrorHandler with the server message.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Context;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.widget.CommonCustomDialog;

class SetSecurityAnswersCallback extends StringCallback {
    final SettingSecurityActivity activity;

    SetSecurityAnswersCallback(SettingSecurityActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network failure only shows the exception message; the preference is not touched.
        activity.dismissLoadingDialog();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String content, int id) {
        activity.dismissLoadingDialog();
        // A null body only closes the dialog.
        if (content != null) {
            Logger.info(activity.logTag, "设置密保问题的response ：" + content);
            try {
                JSONObject result = new JSONObject(content);
                // A missing errcode throws JSONException. That is shown to the user as an
                // error toast after the dialog closes.
                int errorCode = result.getInt("errcode");
                String msg = result.optString("errmsg");
                if (errorCode == 0) {
                    // apply queues the write and returns at once. The flag is stored before the
                    // success dialog appears.
                    activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("set_security", true)
                            .apply();
                    CommonCustomDialog dialog = new CommonCustomDialog(activity, "设置密保成功",
                            "确认", -1);
                    // The listener is given this callback, not the activity, and reads the
                    // activity through its field.
                    dialog.setConfirmListener(new SecurityDialogListener(this));
                    dialog.show();
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errorCode, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
