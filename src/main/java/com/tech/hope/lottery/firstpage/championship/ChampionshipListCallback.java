/*
 * Handles the championship list response for ChampionshipActivity. It hides the loading indicator,
 * turns each entry of the JSON data array into a TournamentInfo appended to activity.matches, sets
 * activity.pageCount from page.total_page, and then calls refreshList. The callback reads
 * activity.page to decide whether the list starts over, so the activity has to set page before it
 * sends the request. Server error codes go to ErrorHandler.handleErrorCode, while transport and
 * parse failures end in a toast.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.annotation.SuppressLint;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.TournamentInfo;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChampionshipListCallback extends StringCallback {

    /**
     * The activity whose matches, page and pageCount fields this callback reads and writes.
     */
    final ChampionshipActivity activity;

    ChampionshipListCallback(ChampionshipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

        // On a transport failure the spinner is hidden before the toast, and the list is left as
        // it was.
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onResponse(String response, int id) {

        // This runs before the null check, so the indicator is hidden on every response, including
        // one that later fails to parse.
        activity.dismissLoading();

        if (response != null) {
            Logger.info("ChampionshipActivity", "争霸赛的response ：" + response);
            try {
                JSONObject object = new JSONObject(response);
                // getInt throws when "errcode" is missing, so such a response ends in the catch.
                int error = object.getInt("errcode");
                String message = object.optString("errmsg");
                // The reset happens before errcode is checked. A page-0 response with a nonzero
                // errcode therefore still empties matches, and refreshList then shows an empty
                // list.
                if (activity.page == 0) {//第一页，重新初始化

                    if (activity.matches == null) {
                        activity.matches = new ArrayList<>();
                    } else {
                        activity.matches.clear();
                    }
                }

                if (error == 0) {

                    JSONArray jsonArray = object.getJSONArray("data");

                    // Entries are appended, so later pages follow the earlier ones, and an empty
                    // data array adds nothing.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        TournamentInfo tournamentInfo = new TournamentInfo();

                        tournamentInfo.setId(jsonObject.optString("id"));
                        tournamentInfo.setTitle(jsonObject.optString("title"));
                        tournamentInfo.setStartTime(jsonObject.optString("match_start_time"));
                        tournamentInfo.setEndTime(jsonObject.optString("match_end_time"));
                        tournamentInfo.setAppPic(jsonObject.optString("app_pic"));
                        tournamentInfo.setAllowCount(jsonObject.optString("allow_count"));
                        tournamentInfo.setRegCount(jsonObject.optString("reg_count"));

                        // optInt gives 0 when status is absent or not numeric. That value, or any
                        // value outside 1 to 3, leaves the status text unset, but the raw number
                        // is still stored.
                        int status = jsonObject.optInt("status");
                        if (status == 1) {
                            tournamentInfo.setStatusText("进行中");

                        } else if (status == 2) {
                            tournamentInfo.setStatusText("未开始");
                        } else if (status == 3) {
                            tournamentInfo.setStatusText("已结束");
                        }
                        tournamentInfo.setStatus(status);
                        activity.matches.add(tournamentInfo);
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

                // This is reached on success and on a server error code alike, after matches has
                // been rebuilt.
                activity.refreshList();

            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
                // matches is null only if no earlier response created it. In that case refreshList
                // is skipped.
                if (activity.matches != null) {
                    activity.refreshList();
                }
            }
        }

    }
}
