/*
 * Handles the quota-list reply for CheckQuotaActivity. Both paths first take down the loading
 * dialog, and a failed request shows an error toast. A reply with errcode 0 is turned into Card
 * objects in the activity's quotaList and shown through refreshAdapter. A non-zero errcode shows
 * errmsg in a dialog, and a reply that can't be parsed is only printed.
 */
package com.tech.hope.lottery.mine.agent;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.Card;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QuotaListCallback extends StringCallback {

    final CheckQuotaActivity activity;

    QuotaListCallback(CheckQuotaActivity activity) {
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
            Logger.info("CheckQuotaActivity", "注册下级的response ：" + response);
            try {
                JSONObject object = new JSONObject(response);
                // getInt here and getJSONObject below throw JSONException when a key is missing or
                // has the wrong type; the catch only prints it, so the user sees nothing.
                int errCode = object.getInt("errcode");
                String errMsg = object.optString("errmsg");

                if (errCode == 0) {
                    JSONArray usedList = object.getJSONObject("data").getJSONArray("used_list");
                    // Reuses the activity's list and clears the previous load, so rows never add
                    // up across reloads.
                    if (activity.quotaList == null) {
                        activity.quotaList = new ArrayList<>();
                    } else {
                        activity.quotaList.clear();
                    }

                    for (int index = 0; index < usedList.length(); index++) {
                        JSONObject mObject = usedList.getJSONObject(index);
                        // The Card fields carry quota values: title is id, subtitle is rebate,
                        // body is limit, footer is used and caption is remaining. refreshAdapter
                        // reads the last four.
                        Card card = new Card();
                        card.setTitle(mObject.optString("id"));
                        card.setSubtitle(mObject.optString("rebate"));
                        String limit = mObject.optString("limit");
                        card.setBody(limit);
                        String used = mObject.optString("used");
                        card.setFooter(used);
                        // Remaining equals limit minus used, e.g. limit "100" and used "30" give
                        // "70"; unless both are integer strings, it is left empty.
                        String remaining;
                        try {
                            remaining = String.valueOf(Integer.parseInt(limit) - Integer.parseInt(used));
                        } catch (NumberFormatException e) {
                            remaining = "";
                        }
                        card.setCaption(remaining);
                        activity.quotaList.add(card);
                    }
                    // An empty used_list only shows a toast and refreshAdapter is not called.
                    if (activity.quotaList.size() == 0) {
                        Toast.makeText(activity, "暂无配额", Toast.LENGTH_SHORT).show();
                    } else {
                        activity.refreshAdapter();
                    }
                } else {
                    // errmsg is read with optString, so it is empty when the key is absent.
                    activity.showMessage(errMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
