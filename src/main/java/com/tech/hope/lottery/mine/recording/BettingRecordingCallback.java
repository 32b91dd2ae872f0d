/*
 * Handles the reply to the request for the games offered in the betting-record filter. A
 * successful reply rebuilds the activity's gameFilterItems list from the data array and opens the
 * game filter; a network error or a non-zero errcode shows a message instead. The loading
 * indicator is dismissed first on every path.
 */
package com.tech.hope.lottery.mine.recording;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import com.tech.hope.bean.BetOption;

/**
 * 游戏筛选回调处理内部类
 */
class BettingRecordingCallback extends StringCallback {
    final BettingRecordingActivity activity;

    BettingRecordingCallback(BettingRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();

        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();
        if (response != null) {
            Logger.info("BettingRecordingActivity", "获取所有游戏的response ：" + response);
            try {
                JSONObject obj = new JSONObject(response);
                int errCode = obj.getInt("errcode");
                String errMsg = obj.optString("errmsg");

                // The list is emptied before errcode is checked, so a failed reply leaves it empty
                // rather than holding the previous games.
                if (activity.gameFilterItems == null) {
                    activity.gameFilterItems = new ArrayList<BetOption>();
                } else {
                    activity.gameFilterItems.clear();
                }

                if (errCode == 0) {
                    JSONArray ja_data = obj.getJSONArray("data");
                    for (int i = 0; i < ja_data.length(); i++) {
                        JSONObject jo_details = ja_data.getJSONObject(i);
                        BetOption gameOption = new BetOption();

                        // A missing id or name becomes an empty string through optString rather
                        // than failing the parse.
                        gameOption.setId(jo_details.optString("id"));
                        gameOption.setName(jo_details.optString("name"));
                        activity.gameFilterItems.add(gameOption);
                    }

                    // An empty data array returns here, so the filter is only opened when at least
                    // one game was parsed.
                    if (activity.gameFilterItems == null || activity.gameFilterItems.size() == 0) {
                        return;
                    }
                    activity.showGameFilter();

                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errCode, errMsg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
