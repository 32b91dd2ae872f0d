/*
 * Parses the winners list response for WinnersListActivity. Each data entry becomes a
 * FirstPageWinner in activity.winners, page.total_page sets activity.pageCount, and refreshList
 * redraws. winners is cleared only when activity.page is 0, so later pages append. Server error
 * codes go to ErrorHandler, and parse and transport failures go to a toast.
 */
package com.tech.hope.lottery.firstpage.championship;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import com.tech.hope.bean.FirstPageWinner;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WinnersListCallback extends StringCallback {

    final WinnersListActivity activity;

    WinnersListCallback(WinnersListActivity activity) {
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
            Logger.info("WinnersListActivity", "查看获奖名单的response ：" + response);

            try {
                JSONObject object = new JSONObject(response);
                // optInt yields 0 for a missing errcode, so such a body is handled as a success.
                int error = object.optInt("errcode");
                String message = object.optString("errmsg");
                if (activity.page == 0) {//第一页，重新初始化

                    if (activity.winners == null) {
                        activity.winners = new ArrayList<>();
                    } else {
                        activity.winners.clear();
                    }
                }

                if (error == 0) {
                    JSONArray jsonArray = object.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        FirstPageWinner winner = new FirstPageWinner();
                        // The rank shown here comes from the sort field, while MyRankingCallback
                        // reads rank.
                        winner.setRank(jsonObject.optString("sort"));
                        winner.setUsername(jsonObject.optString("username"));
                        winner.setAmount(NumberUtils.stripTrailingZeros(jsonObject.optString("amount")) + "元");
                        activity.winners.add(winner);
                    }

                    // getJSONObject throws rather than returning null, so a missing "page" object
                    // ends in the catch.
                    JSONObject page = object.getJSONObject("page");
                    if (page != null) {
                        activity.pageCount = page.getInt("total_page");
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, error, message);
                }

                // Runs after both branches, so a server error still redraws the current winners
                // list.
                activity.refreshList();

            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
                // winners is null only if no response has created it, in which case the redraw is
                // skipped.
                if (activity.winners != null) {
                    activity.refreshList();
                }
            }
        }

    }
}
