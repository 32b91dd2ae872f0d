/*
 * Handles the HTTP reply for the game play list. It hides the loading indicator, parses the JSON
 * body, refills the activity's games list with one Profile per entry of the data array and binds a
 * new GamePlayAdapter to the list view. A failed request shows an error toast through
 * ErrorHandler, and a nonzero errcode goes to ErrorHandler.handleErrorCode instead. The callback
 * writes straight into the activity's games field, which the adapter created here is built on.
 */
package com.tech.hope.lottery.buylottery.chat;

import com.tech.hope.bean.Profile;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

final class GamePlayListCallback extends StringCallback {

    GamePlayListCallback(GamePlayListActivity activty) {
        super();
        this.activity = activty;
    }

    final GamePlayListActivity activity;

    @Override
    public void onError(Call call, Exception e, int id) {
        // Loading is hidden before the error is reported, as onResponse also does first, so both
        // outcomes end the loading state.
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }


    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response != null) {
            Logger.info("GamePlayListActivity", "聊天房间级别列表的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws JSONException when errcode is missing or not a number, so such a
                // reply ends in the toast in the catch block.
                int errorCode = jsonObject.getInt("errcode");
                String errorMessage = jsonObject.optString("errmsg");
                if (errorCode == 0) {
                    // The existing list is cleared rather than replaced, so a second reply
                    // replaces the earlier games instead of appending to them.
                    if (activity.games == null) {
                        activity.games = new ArrayList<>();
                    } else {
                        activity.games.clear();
                    }
                    JSONArray array = jsonObject.getJSONArray("data");
                    JSONObject dataObject = null;
                    Profile profile = null;
                    for (int i = 0; i < array.length(); i++) {
                        dataObject = array.getJSONObject(i);
                        profile = new Profile();
                        // Each JSON key goes to the setter shown, for example id into setName,
                        // lottery_id into setTitle and name into setScore; any code reading these
                        // profiles must use the same pairing.
                        profile.setName(dataObject.optString("id"));
                        profile.setTitle(dataObject.optString("lottery_id"));
                        profile.setScore(dataObject.optString("name"));
                        profile.setRank(dataObject.optString("pic"));
                        profile.setBonus(dataObject.optString("resume"));
                        profile.setNote(dataObject.optString("explain"));
                        profile.setTag(dataObject.optString("min_balance"));
                        profile.setIcon(dataObject.optString("count"));

                        activity.games.add(profile);
                    }

                    // With an empty data array no new adapter is set here, so the list view is
                    // left with whatever adapter it already had.
                    if (activity.games != null && activity.games.size() > 0) {
                        GamePlayListActivity.GamePlayAdapter mAdapter = activity.new GamePlayAdapter();
                        activity.listView.setAdapter(mAdapter);
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errorCode,errorMessage);
                }
            } catch (JSONException e) {
                // Malformed JSON is printed and reported with a toast.
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }

}
