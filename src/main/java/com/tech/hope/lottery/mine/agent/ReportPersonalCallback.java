/*
 * Parses the personal report response for ReportActivity and stores it in the activity's
 * reportData field. The tab listener reads that field to choose between showing cached data and
 * reloading. Every outcome first dismisses the loading indicator. Network failures and JSON errors
 * become an error toast, and a non-zero errcode goes to ErrorHandler with the server message.
 * Parsed data is drawn only while the personal tab (selectedIndex 0) is selected.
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

class ReportPersonalCallback extends StringCallback {

    final ReportActivity activity;

    ReportPersonalCallback(ReportActivity activity) {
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
        // A null body is ignored, and only the loading indicator has been dismissed.
        if (response != null) {
            Logger.info("ReportActivity", "报表界面的response ：" + response);
            try {
                JSONObject json = new JSONObject(response);
                // getInt throws if errcode is missing or not numeric, which ends in the
                // JSONException handler below; errmsg uses optString and is empty when absent.
                int errcode = json.getInt("errcode");
                String errmsg = json.optString("errmsg");

                if (errcode == 0) {
                    JSONArray result = json.getJSONArray("data");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject jsonObject = result.getJSONObject(i);
                        JSONObject showPerson = jsonObject.getJSONObject("show_person");
                        // A new ReportSummary replaces reportData for every element, so with
                        // several entries only the last one's show_person values remain; an empty
                        // data array leaves any earlier reportData in place.
                        activity.reportData = new ReportSummary();
                        // Each amount is copied as a string under the server's key; a missing key
                        // gives an empty string, while a missing show_person object throws and
                        // goes to the handler.
                        activity.reportData.setTypeAmount1(showPerson.optString("1"));
                        activity.reportData.setTypeAmount3(showPerson.optString("3"));
                        activity.reportData.setTypeAmount7(showPerson.optString("7"));
                        activity.reportData.setTypeAmount8(showPerson.optString("8"));
                        activity.reportData.setGameAllBet(showPerson.optString("game_allbet"));
                        activity.reportData.setGameBet(showPerson.optString("game_bet"));
                        activity.reportData.setGameWin(showPerson.optString("game_win"));
                        activity.reportData.setGameCommission(showPerson.optString("game_commission"));
                        activity.reportData.setGameRebate(showPerson.optString("game_rebate"));
                        activity.reportData.setTypeAmount5(showPerson.optString("5"));
                        activity.reportData.setTypeAmount2(showPerson.optString("2"));
                        activity.reportData.setTypeAmount4(showPerson.optString("4"));
                        activity.reportData.setPal(showPerson.optString("pal"));
                    }
                    // If the team tab was chosen while this request ran, the data is stored but
                    // not drawn, and switching back to the personal tab later shows it from
                    // reportData.
                    if (activity.selectedIndex == 0 && activity.reportData != null){
                        activity.fillReportData();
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
