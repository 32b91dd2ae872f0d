/*
 * Handles the response of a request for credit information. It parses the JSON and, when errcode
 * is 0 and data.creditWarning.show_notice is 1, shows a CreditTipDialog with the notice text and
 * stores the current date under "credit_manager_tip" in the private "userinfo" preferences.
 * Network errors are ignored, and JSON errors are printed.
 */
package com.tech.hope.lottery.buylottery;

import android.content.Context;
import android.content.SharedPreferences;

import app.network2.callback.StringCallback;
import app.util.DateUtils;
import app.util.Logger;

import com.tech.hope.lottery.mine.creditline.CreditTipDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class CreditInfoCallback extends StringCallback {

    final LotteryLobbyFragment fragment;

    CreditInfoCallback(LotteryLobbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int i) {

    }

    @Override
    public void onResponse(String response, int i) {
        if (response != null) {
            Logger.info("BuyLotteryLobbyFragment", "用户余额和消息的response ：" + response);

            try {
                JSONObject jsonObject = new JSONObject(response);

                // getInt and getJSONObject throw when the field is missing, which ends in the
                // catch below.
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                if (errcode == 0) {
                    JSONObject dataobj = jsonObject.getJSONObject("data");
                    JSONObject obj = dataobj.optJSONObject("creditWarning");
                    if (obj == null) {
                        // Without a creditWarning object, nothing is shown or stored.
                        return;
                    }
                    // optInt gives 0 for a missing field, so a response without show_notice shows
                    // no dialog.
                    int show_notice = obj.optInt("show_notice");
                    String notice = obj.optString("notice");
                    if (show_notice == 1) {
                        // The dialog is shown and the date written only while an activity is
                        // attached, so a detached fragment does neither.
                        if (fragment.getActivity() != null) {
                            new CreditTipDialog(fragment.getActivity(), notice).show();
                            SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
                            editor.putString("credit_manager_tip", DateUtils.currentDate());
                            editor.apply();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
