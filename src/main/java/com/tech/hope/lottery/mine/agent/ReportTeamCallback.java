/*
 * Parses the team report response for ReportActivity into the activity's compareReportData field.
 * That field acts as the team tab's cache, which ReportTabCheckListener checks before it requests
 * again. Every outcome first hides the loading indicator. Request failures and malformed JSON
 * produce an error toast, and a non-zero errcode is handed to ErrorHandler along with errmsg. The
 * parsed summary is drawn only while the team tab (selectedIndex 1) is selected.
 */
package com.tech.hope.lottery.mine.agent;

import app.network2.callback.StringCallback;

import com.tech.hope.bean.ReportSummary;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ErrorHandler;
import app.util.Logger;

class ReportTeamCallback extends StringCallback {

    final ReportActivity activity;

    ReportTeamCallback(ReportActivity activity) {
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
        // A null response body skips all parsing, and only the loading indicator has been
        // dismissed.
        if (response != null) {
            Logger.info("ReportActivity", "报表界面的response ：" + response);
            try {
                JSONObject json = new JSONObject(response);
                // A missing or non-numeric errcode makes getInt throw into the catch block below,
                // while errmsg falls back to an empty string through optString.
                int errcode = json.getInt("errcode");
                String errmsg = json.optString("errmsg");
                if (errcode == 0) {
                    JSONArray result = json.getJSONArray("data");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject jsonObject = result.getJSONObject(i);
                        JSONObject showGroup = jsonObject.getJSONObject("show_group");
                        // Each element overwrites compareReportData with a fresh ReportSummary, so
                        // only the last entry's show_group values survive; an empty data array
                        // keeps whatever compareReportData held before.
                        activity.compareReportData = new ReportSummary();
                        // optString turns any absent key into an empty string, but an element
                        // without a show_group object makes getJSONObject throw.
                        activity.compareReportData.setTypeAmount1(showGroup.optString("1"));
                        activity.compareReportData.setTypeAmount3(showGroup.optString("3"));
                        activity.compareReportData.setTypeAmount7(showGroup.optString("7"));
                        activity.compareReportData.setTypeAmount8(showGroup.optString("8"));
                        activity.compareReportData.setGameAllBet(showGroup.optString("game_allbet"));
                        activity.compareReportData.setGameBet(showGroup.optString("game_bet"));
                        activity.compareReportData.setGameWin(showGroup.optString("game_win"));
                        activity.compareReportData.setGameCommission(showGroup.optString("game_commission"));
                        activity.compareReportData.setGameRebate(showGroup.optString("game_rebate"));
                        activity.compareReportData.setTypeAmount5(showGroup.optString("5"));
                        activity.compareReportData.setTypeAmount2(showGroup.optString("2"));
                        activity.compareReportData.setTypeAmount4(showGroup.optString("4"));
                        activity.compareReportData.setPal(showGroup.optString("pal"));
                    }
                    // A response that arrives after the user switched to the personal tab is
                    // cached without being rendered, and it is shown when the team tab is chosen
                    // again.
                    if (activity.selectedIndex == 1 && activity.compareReportData != null){
                        activity.fillCompareReportData();
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
