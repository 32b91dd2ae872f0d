/*
 * Fills the self-rebate totals from the server reply and sets whether the claim button works. It
 * reads data["1"].all_sum and all_get; an empty value shows "-", and any other value is formatted
 * with NumberUtils. The button is then enabled only if the amount text is not "0", "-" or empty.
 */
package com.tech.hope.lottery.mine.rebate;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import com.tech.jingcai.lottery.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class SelfRebateCallback extends StringCallback {
    final SelfRebateActivity activity;

    SelfRebateCallback(final SelfRebateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        this.activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(this.activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // Dismissed before parsing, so the spinner closes even when the body is malformed.
        this.activity.dismissLoading();
        if (response != null) {
            Logger.info("SelfRebateActivity", "自助返水界面的response ：" + response);
            try {
                JSONObject object = new JSONObject(response);
                // getInt throws for a missing errcode. The catch then skips everything below, and
                // the button keeps its previous state.
                int errcode = object.getInt("errcode");
                String errmsg = object.optString("errmsg");
                if (errcode == 0) {
                    // The totals sit under the key "1" inside data.
                    JSONObject jasonObject = object.optJSONObject("data");
                    JSONObject jsonObject=jasonObject.optJSONObject("1");
                    // optString gives "" for a missing key, so a missing all_sum shows "-". A
                    // non-numeric value throws NumberFormatException from Double.valueOf, which
                    // the JSONException catch does not handle.
                    if (jsonObject.optString("all_sum").equals("") || jsonObject.optString("all_sum") == null) {
                        this.activity.allBetText.setText("-");
                    } else {
                        activity.allBetText.setText(NumberUtils.formatThreeDecimals(Double.valueOf(jsonObject.optString("all_sum"))));
                    }
                    if (jsonObject.optString("all_get").equals("") || jsonObject.optString("all_get") == null) {
                        this.activity.allMoneyText.setText("-");
                    } else {
                        this.activity.allMoneyText.setText(NumberUtils.formatThreeDecimals(Double.valueOf(jsonObject.optString("all_get"))));
                    }
                } else {
                    ErrorHandler.getInstance().showErrorToast(this.activity, errmsg);
                }
                // Runs after the error branch as well, so after a nonzero errcode the button
                // follows whatever text allMoneyText already had. For example, all_get "" leads to
                // "-", a gray background and a button that cannot be clicked.
                if (this.activity.allMoneyText.getText().toString().equals("0") || this.activity.allMoneyText.getText().toString().equals("-") || this.activity.allMoneyText.getText().toString().equals("")) {
                    this.activity.getButton.setBackground(this.activity.getResources().getDrawable(R.drawable.solid_cccccc_corner5_shape));
                    this.activity.getButton.setClickable(false);
                } else {
                    this.activity.getButton.setBackground(this.activity.getResources().getDrawable(R.drawable.solid_cd3c29_corner5_shape));
                    this.activity.getButton.setClickable(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
