/*
 * Handles the reply to the city request. It hides the loading indicator, fills two parallel lists
 * from the data array and sets a new CityListAdapter on the list view. An empty array and a
 * non-zero errcode each show a message through the activity. A body that cannot be parsed is
 * printed and shown as a toast by the shared error handler.
 */
package com.tech.hope.lottery.mine.withdraw;

import app.util.ErrorHandler;
import app.util.Logger;

import app.network2.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CityListCallback extends StringCallback {

    final WithdrawCityListActivity activity;

    CityListCallback(WithdrawCityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception exception, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, exception.getMessage());
    }

    @Override
    public void onResponse(String content, int id) {
        activity.dismissLoading();

        if (content != null) {
            Logger.info("WithdrawCityListActivity", "获取城市的response ：" + content);

            try {
                JSONObject object = new JSONObject(content);

                int errorCode = object.getInt("errcode");
                String errorMessage = object.optString("errmsg");
                if (errorCode == 0) {
                    JSONArray provinces = object.getJSONArray("data");
                    // Both lists are rebuilt on each reply. provinceNames receives each entry's
                    // "cd_id" and cities its "cd_name", so position i matches in both lists.
                    // CityListItemClickListener reads them this way.
                    activity.provinceNames = new ArrayList<>();
                    activity.cities = new ArrayList<>();
                    for (int i = 0; i < provinces.length(); i++) {
                        JSONObject province = provinces.getJSONObject(i);
                        activity.provinceNames.add(province.optString("cd_id"));
                        activity.cities.add(province.optString("cd_name"));
                    }

                    // An empty data array shows an error message instead of an empty list.
                    if (activity.provinceNames == null || activity.provinceNames.size() <= 0) {
                        activity.showError("获取城市为空");
                    } else {
                        activity.listView.setAdapter(activity.new CityListAdapter());
                    }
                } else {
                    // A non-zero errcode shows the server's errmsg through the activity's
                    // showError, not through the shared error-code handler.
                    activity.showError(errorMessage);
                }

            } catch (JSONException e) {
                // Bad JSON, or a missing errcode or data, is logged and shown as an error.
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
