/*
 * Handles the reply to the name-mode request for the trend fragment. It rebuilds
 * fragment.ballNames from data.shengxiao and then tells the fragment's adapter which rows to show
 * for fragment.modeName. Success with at least one name shows fragment.sumRows. A network error, a
 * nonzero errcode, a parse failure or an empty name object passes null rows instead. Both
 * callbacks hide the loading spinner before anything else.
 */
package com.tech.hope.lottery.trend;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import java.util.Iterator;
import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class QuickPickCallback extends StringCallback {
    final BuyLotteryTrendFragment fragment;

    QuickPickCallback(BuyLotteryTrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        fragment.hideLoading();
        if (fragment.getActivity() != null) {
            ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
        }
        // Passes null rows for the name mode. The adapter can still be null here if no trend reply
        // has created it yet.
        if (fragment.adapter != null) {
            fragment.adapter.setRows(fragment.modeName, null);
        }
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.hideLoading();
        if (response != null) {
            Logger.info("TrendFragment", "六合彩快捷选号的response: " + response);
            try {
                JSONObject jsonObj = new JSONObject(response);
                int errcode = jsonObj.optInt("errcode");
                String errmsg = jsonObj.optString("errmsg");
                // The map is emptied before errcode is checked, so a nonzero errcode leaves it
                // empty and the branch below passes null rows. LinkedHashMap keeps the keys in the
                // order the JSON iterator returns them.
                if (fragment.ballNames == null) {
                    fragment.ballNames = new LinkedHashMap<>();
                } else {
                    fragment.ballNames.clear();
                }
                if (errcode == 0) {
                    JSONObject dataObj = jsonObj.getJSONObject("data");
                    JSONObject namesObj = dataObj.getJSONObject("shengxiao");

                    // Copies every key of shengxiao, storing its value as its optString text.
                    Iterator<String> its = namesObj.keys();
                    String key = null;
                    while (its.hasNext()) {
                        key = its.next();
                        fragment.ballNames.put(key, namesObj.optString(key));
                    }
                } else {
                    if (fragment.getActivity() != null) {
                        ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), errmsg);
                    }
                }
                if (fragment.adapter != null) {
                    // Example: errcode 0 with three names and a non-null sumRows shows sumRows. An
                    // empty shengxiao object leaves the map empty and falls through to null rows.
                    if (fragment.sumRows != null && fragment.ballNames != null && fragment.ballNames.size() > 0) {
                        fragment.adapter.setRows(fragment.modeName, fragment.sumRows);
                    } else {
                        fragment.adapter.setRows(fragment.modeName, null);
                    }
                }
            } catch (JSONException e) {
                // A malformed body or a missing data or shengxiao key lands here, and ballNames
                // may already be cleared by then.
                e.printStackTrace();
                if (fragment.getActivity() != null) {
                    ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
                }
                if (fragment.adapter != null) {
                    fragment.adapter.setRows(fragment.modeName, null);
                }
            }
        }
    }
}
