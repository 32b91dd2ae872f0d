/*
 * Shows or hides the fragment's lucky-money layout from a status response: visible only when
 * errcode is 0 and data is 1, and hidden for any other data value, any nonzero errcode or a
 * request error. A null response or a body that fails to parse leaves the visibility unchanged.
 */
package com.tech.hope.lottery.firstpage;

import android.view.View;

import app.network2.callback.StringCallback;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class RedPacketIconCallback extends StringCallback {
    final FirstPageFragment fragment;

    RedPacketIconCallback(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Logger.debug("FirstPageFragment", "是否显示抢红包图标: " + e.getMessage());
        fragment.luckyMoneyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(String response, int id) {
        if (response != null) {
            Logger.info("FirstPageFragment", "是否显示抢红包图标的response: " + response);
            try {
                JSONObject json = new JSONObject(response);
                // optInt returns 0 for a missing field, so a body without errcode counts as
                // success and one without data hides the layout.
                int errcode = json.optInt("errcode");
                if (errcode == 0) {
                    int data = json.optInt("data");
                    if (data == 1) {
                        fragment.luckyMoneyLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragment.luckyMoneyLayout.setVisibility(View.GONE);
                    }
                } else {
                    fragment.luckyMoneyLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
