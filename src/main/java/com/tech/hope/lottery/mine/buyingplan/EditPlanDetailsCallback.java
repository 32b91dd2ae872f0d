/*
 * Fills the EditPlanActivity form from the plan-details reply: title, commission, plan password
 * and remark. The commission is both shown and stored as the activity's commission limit, which
 * the commission dropdown depends on. Server error codes go to ErrorHandler and network failures
 * show a toast. The loading dialog is dismissed first in every case.
 */
package com.tech.hope.lottery.mine.buyingplan;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class EditPlanDetailsCallback extends StringCallback {
    final EditPlanActivity activity;

    EditPlanDetailsCallback(EditPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int i) {
        activity.dismissLoading();

        if (response != null) {
            Logger.info("EditPlayActivity", "用户修改跟投计划response ：" + response);
            try {
                JSONObject responseJson = new JSONObject(response);
                int status = responseJson.getInt("errcode");
                String msg = responseJson.optString("errmsg");

                if (status == 0) {
                    JSONObject dataJson = responseJson.getJSONObject("data");

                    String title = dataJson.optString("title");
                    activity.titleInput.setText(title);
                    // Puts the cursor after the loaded title.
                    activity.titleInput.setSelection(title.length());

                    String commision = dataJson.optString("commission");
                    activity.commissionView.setText(commision);
                    // The text is set before parsing, so a value like "abc" still appears in the
                    // view but leaves commission at its old value through the
                    // NumberFormatException caught below.
                    activity.commission = Integer.parseInt(commision);

                    activity.passwordInput.setText(dataJson.optString("plan_pass"));
                    activity.remarkInput.setText(dataJson.optString("remark"));
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, status, msg);
                }
            } catch (JSONException | NumberFormatException e) {
                // Parse errors are only logged, so fields set before the failure keep their new
                // values and the rest keep their earlier content.
                e.printStackTrace();
            }
        }
    }
}
