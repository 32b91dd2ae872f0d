/*
 * Handles the reply to submitting plan changes from EditPlanActivity. A zero errcode shows a
 * success dialog whose confirm button opens MyCoBuyActivity. Any other code goes to ErrorHandler,
 * and network failures or malformed JSON become an error toast. The loading dialog is dismissed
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

class EditSubmitCallback extends StringCallback {
    final EditPlanActivity activity;

    EditSubmitCallback(EditPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int i) {
        // Dismissed first so it is gone on every path, including a null body, which is otherwise
        // ignored.
        activity.dismissLoading();

        if (response != null) {
            Logger.info("EditPlayActivity", "提交用户修改跟投计划response ：" + response);
            try {
                JSONObject responseJson = new JSONObject(response);
                int status = responseJson.getInt("errcode");
                String msg = responseJson.optString("errmsg");

                if (status == 0) {
                    CommonCustomDialog commonCustomDialog = new CommonCustomDialog(activity, "修改计划成功", "确定",
                            -1);
                    // Confirming goes through EditSuccessDialogListener, which reaches the
                    // activity back through this callback's field.
                    commonCustomDialog.setConfirmListener(new EditSuccessDialogListener(this));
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
