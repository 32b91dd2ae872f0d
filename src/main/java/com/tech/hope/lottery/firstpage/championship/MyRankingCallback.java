/*
 * Parses the my-ranking response for MyRankingActivity. Each data entry becomes a FirstPageWinner
 * in activity.rankings, the myrank object fills the myRank and totalPrize views, and
 * page.total_page sets activity.pageCount before refreshList redraws. As with the other list
 * callbacks here, rankings is cleared only when activity.page is 0.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.annotation.SuppressLint;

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

class MyRankingCallback extends StringCallback {

    final MyRankingActivity activity;

    MyRankingCallback(MyRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

        // The spinner is hidden first, then the exception message is shown as a toast. rankings is
        // not touched.
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(String response, int id) {

        activity.dismissLoading();

        if (response != null) {
            Logger.info("MyRankingActivity", "我的排名的response ：" + response);

            try {
                JSONObject object = new JSONObject(response);
                // optInt returns 0 when errcode is absent, so a body without errcode takes the
                // success branch here. The tournament list callbacks use getInt instead.
                int error = object.optInt("errcode");
                String message = object.optString("errmsg");
                if (activity.page == 0) {//第一页，重新初始化

                    if (activity.rankings == null) {
                        activity.rankings = new ArrayList<>();
                    } else {
                        activity.rankings.clear();
                    }
                }

                if (error == 0) {
                    JSONArray jsonArray = object.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        FirstPageWinner ranking = new FirstPageWinner();
                        ranking.setRank(jsonObject.optString("rank"));
                        ranking.setUsername(jsonObject.optString("username"));
                        // The raw total string goes through stripTrailingZeros before the yuan
                        // suffix is added.
                        ranking.setAmount(NumberUtils.stripTrailingZeros(jsonObject.optString("total")) + "元");
                        activity.rankings.add(ranking);
                    }

                    // getJSONObject throws if "myrank" is missing, which skips the page count
                    // update.
                    JSONObject myRankObject = object.getJSONObject("myrank");

                    // optString turns a missing rank into an empty string, so the view is cleared
                    // rather than left unchanged.
                    activity.myRank.setText(myRankObject.optString("rank"));

                    activity.totalPrize.setText(NumberUtils.stripTrailingZeros(myRankObject.optString("total")) + "元");

                    JSONObject page = object.getJSONObject("page");
                    if (page != null) {
                        activity.pageCount = page.getInt("total_page");
                    }
                } else {

                    ErrorHandler.getInstance().handleErrorCode(activity, error, message);
                }

                // Runs after both branches, so a server error code still redraws whatever rankings
                // now holds.
                activity.refreshList();

            } catch (JSONException e) {
                e.printStackTrace();
                // Here the list is refreshed before the toast. rankings is null only if no
                // response has created it yet.
                if (activity.rankings != null) {
                    activity.refreshList();
                }
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }

        }
    }
}
