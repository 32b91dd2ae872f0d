/*
 * Handles the reply to publishing a new plan from CreatePlanActivity. A zero errcode shows a
 * success dialog whose confirm button opens MyCoBuyActivity. Any other code goes to ErrorHandler,
 * and network failures or malformed JSON become an error toast. The loading indicator is hidden
 * before any of this.
 */
package com.tech.hope.lottery.mine.buyingplan;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.widget.CommonCustomDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class CreateSubmitCallback extends StringCallback {
    final CreatePlanActivity activity;

    CreateSubmitCallback(CreatePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int i) {
        // Hidden first so it is gone on every path, including a null body, which is otherwise
        // ignored.
        activity.hideLoading();

        if (response != null) {
            Logger.info("CreatePlanActivity", "用户发布跟投计划response ：" + response);
            try {
                JSONObject responseJson = new JSONObject(response);
                int status = responseJson.getInt("errcode");
                String msg = responseJson.optString("errmsg");

                if (status == 0) {
                    CommonCustomDialog commonCustomDialog = new CommonCustomDialog(activity, "创建计划成功", "确定",
                            -1);
                    // Confirming goes through CreateSuccessDialogListener, which reaches the
                    // activity back through this callback's field.
                    commonCustomDialog.setConfirmListener(new CreateSuccessDialogListener(this));
                    commonCustomDialog.show();
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, status, msg);
                }
            } catch (JSONException e) {
                // A malformed body is logged and shown as an error toast; the loading dialog is
                // already gone.
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
