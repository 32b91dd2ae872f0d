/*
 * Handles the server reply to a commission request from CreatePlanActivity. A zero errcode stores
 * the commission limit in the activity's count field; other codes go to ErrorHandler, and network
 * failures become an error toast. The loading indicator is hidden first on every path.
 */
package com.tech.hope.lottery.mine.buyingplan;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class CreateCommissionCallback extends StringCallback {
    final CreatePlanActivity activity;

    CreateCommissionCallback(CreatePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int i) {
        activity.hideLoading();

        if (response != null) {
            Logger.info("CreatePlanActivity", "创建计划的佣金response ：" + response);
            try {
                JSONObject responseJson = new JSONObject(response);
                int status = responseJson.getInt("errcode");
                String msg = responseJson.optString("errmsg");

                if (status == 0) {
                    JSONObject dataJson = responseJson.getJSONObject("data");
                    // The value arrives as a string: "5" sets count to 5, so the commission picker
                    // then offers 1 to 5. A non-numeric value throws NumberFormatException, which
                    // is caught below.
                    activity.count = Integer.parseInt(dataJson.optString("with_bet_commission"));
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, status, msg);
                }

            } catch (JSONException | NumberFormatException e) {
                // Parse failures are only logged, with no toast, and count keeps its previous
                // value.
                e.printStackTrace();
            }
        }
    }
}
