/*
 * Handles the rebate records reply. It parses the body with Gson into RebateRecordResponse and
 * either installs a new adapter and totals row or shows the server message and clears them. The
 * loading dialog is hidden first on both paths.
 */
package com.tech.hope.lottery.mine.rebate;

import android.text.TextUtils;
import android.widget.Toast;

import app.network2.callback.StringCallback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tech.hope.gsonbean.RebateRecordResponse;

import okhttp3.Call;

class RebateRecordCallback extends StringCallback {
    final RebateRecordActivity activity;

    RebateRecordCallback(final RebateRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On a network failure the list and totals keep what was shown before; only a fixed toast
        // appears.
        this.activity.hideLoading();
        Toast.makeText(this.activity, "领取失败,请稍候重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response, int id) {
        this.activity.hideLoading();
        // An empty or null body returns with only the spinner hidden.
        if (!TextUtils.isEmpty(response)) {
            Gson gson = new Gson();
            RebateRecordResponse appResponse;
            // A body that is not JSON, or the literal null, leaves the screen as it was.
            try {
                appResponse = gson.fromJson(response, RebateRecordResponse.class);
            } catch (JsonParseException e) {
                return;
            }
            if (appResponse == null) {
                return;
            }
            // Success needs both errcode 0 and a data object. With errcode 0 but no data, the else
            // branch clears the screen and toasts errmsg.
            if (appResponse.errcode == 0 && appResponse.data != null) {
                // A fresh adapter replaces the old one, so rows from the previous period are
                // dropped.
                this.activity.recyclerView.setAdapter(new RebateRecordAdapter(appResponse.data.reward_list));
                this.activity.companyText.setText("总计");
                this.activity.betText.setText(appResponse.data.all_bet);
                this.activity.rebateText.setText(appResponse.data.all_amount);

            } else {
                Toast.makeText(this.activity, appResponse.errmsg, Toast.LENGTH_SHORT).show();
                // A null list gives zero rows, and the totals texts are cleared to match.
                this.activity.recyclerView.setAdapter(new RebateRecordAdapter(null));
                this.activity.companyText.setText("");
                this.activity.betText.setText("");
                this.activity.rebateText.setText("");

            }
        }
    }
}
