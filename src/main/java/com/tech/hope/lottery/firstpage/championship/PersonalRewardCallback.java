/*
 * Parses the personal reward record response for PersonalRewardActivity. Each data entry becomes a
 * Location row in activity.records, page.total_page sets activity.pageCount, and refreshList
 * redraws the list. records is cleared only when activity.page is 0, so later pages append. Server
 * error codes go to ErrorHandler, and parse and transport failures go to a toast.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.annotation.SuppressLint;

import app.network2.callback.StringCallback;
import app.util.DateUtils;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import com.tech.hope.bean.Location;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PersonalRewardCallback extends StringCallback {

    final PersonalRewardActivity activity;

    PersonalRewardCallback(PersonalRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

        // The loading indicator is hidden before the error toast, so it does not stay up after a
        // failed request.
        activity.dismissLoading();

        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onResponse(String response, int id) {

        activity.dismissLoading();

        if (response != null) {
            Logger.info("PersonalRewardActivity", "查询个人奖励记录的response ：" + response);
            try {
                JSONObject object = new JSONObject(response);
                // getInt throws when "errcode" is missing, so such a response ends in the catch.
                int error = object.getInt("errcode");
                String message = object.optString("errmsg");
                // Cleared before errcode is checked, so a page-0 server error also leaves the list
                // empty.
                if (activity.page == 0) {//第一页，重新初始化

                    if (activity.records == null) {
                        activity.records = new ArrayList<>();
                    } else {
                        activity.records.clear();
                    }
                }

                if (error == 0) {


                    JSONArray jsonArray = object.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // Location is used as the row holder: city gets the formatted check_time,
                        // street the title, zip the sort value, and region the amount with
                        // trailing zeros stripped.
                        Location record = new Location();

                        record.setCity(DateUtils.formatDateTimeLines(jsonObject.optString("check_time")));
                        record.setStreet(jsonObject.optString("title"));
                        record.setZip(jsonObject.optString("sort"));
                        // Unlike the ranking callbacks, no yuan suffix is added to the amount
                        // here.
                        record.setRegion(NumberUtils.stripTrailingZeros(jsonObject.optString("amount")));

                        activity.records.add(record);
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

                // Reached on success and on a server error code alike.
                activity.refreshList();

            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
                // records is null only if no response has created it, and then no redraw is
                // attempted.
                if (activity.records != null) {
                    activity.refreshList();
                }
            }

        }
    }
}
