/*
 * Handles the server reply to setting new security questions from ResetSecurityActivity. Both the
 * success and failure paths first dismiss the loading indicator. errcode 0 shows a success dialog
 * whose confirm action, through ResetSecurityDialogListener, calls AppManager's finishActivities.
 * Any other code is passed to ErrorHandler with errmsg.
 */
package com.tech.hope.lottery.mine.setting;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import com.tech.hope.widget.CommonCustomDialog;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密保问题的回调
 */
class SetSecurityQuestionCallback extends StringCallback {

    final ResetSecurityActivity activity;

    SetSecurityQuestionCallback(ResetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();
        // A null body leaves the screen unchanged apart from dismissing the loading indicator.
        if (response != null) {
            Logger.info(activity.tag, "设置密保问题的response ：" + response);
            try {
                JSONObject jsonObj = new JSONObject(response);
                // getInt throws if errcode is absent, which sends the reply to the catch below; a
                // missing errmsg does not throw.
                int errcode = jsonObj.getInt("errcode");
                String errmsg = jsonObj.optString("errmsg");

                if (errcode == 0) {
                    CommonCustomDialog dialog = new CommonCustomDialog(activity, "重置密保成功", "好的", -1);
                    dialog.setConfirmListener(new ResetSecurityDialogListener(SetSecurityQuestionCallback.this));
                    dialog.show();
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }
            } catch (JSONException e) {
                // A body that is not JSON or lacks errcode ends here, with an error toast.
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
