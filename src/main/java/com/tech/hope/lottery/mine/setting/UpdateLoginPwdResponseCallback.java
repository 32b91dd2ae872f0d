/*
 * Handles the change-password reply for UpdateLoginPwdActivity, dismissing the loading dialog
 * first. On errcode 0 the server's errmsg is toasted and the activity finishes. Any other code
 * shows errmsg in the activity's message dialog rather than going through ErrorHandler.
 */
package com.tech.hope.lottery.mine.setting;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateLoginPwdResponseCallback extends StringCallback {
    final UpdateLoginPwdActivity activity;

    UpdateLoginPwdResponseCallback(UpdateLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        activity.dismissLoadingDialog();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String s, int i) {
        activity.dismissLoadingDialog();
        if (s != null) {
            Logger.info("UpdateLoginPwdActivity", "修改密码界面的response ：" + s);
            try {
                JSONObject object = new JSONObject(s);
                // A reply without a numeric errcode throws here and only reaches printStackTrace,
                // so the screen stays open.
                int errcode = object.getInt("errcode");
                String errmsg = object.optString("errmsg");
                if (errcode == 0) {
                    Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    activity.showMessageDialog(errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
