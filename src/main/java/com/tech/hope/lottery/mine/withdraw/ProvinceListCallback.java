/*
 * Handles the reply to the province request. It hides the loading indicator, fills two parallel
 * lists from the data array, and keeps a new ProvinceAdapter in the activity's adapter field as
 * well as on the list view. An empty array and a non-zero errcode each show a message through the
 * activity. A body that cannot be parsed is printed and shown as a toast.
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

class ProvinceListCallback extends StringCallback {

    final WithdrawProvinceListActivity activity;

    ProvinceListCallback(WithdrawProvinceListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(Call call, Exception exception, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, exception.getMessage());
    }

    @Override
    public void onResponse(String content, int id) {
        activity.hideLoading();

        if (content != null) {
            Logger.info("WithdrawProvinceListActivity", "获取所有省份的response ：" + content);

            try {
                JSONObject object = new JSONObject(content);

                int errorCode = object.getInt("errcode");
                String errorMessage = object.optString("errmsg");
                if (errorCode == 0) {
                    JSONArray provinces = object.getJSONArray("data");
                    // Both lists are rebuilt from scratch. provinces gets each "cd_id" and names
                    // each "cd_name", so one index names the same province in both.
                    // ProvinceListItemClickListener depends on that.
                    activity.provinces = new ArrayList<>();
                    activity.names = new ArrayList<>();

                    for (int i = 0; i < provinces.length(); i++) {
                        JSONObject province = provinces.getJSONObject(i);
                        activity.provinces.add(province.optString("cd_id"));
                        activity.names.add(province.optString("cd_name"));
                    }

                    // When data is empty, no adapter is set and a message is shown instead.
                    if (activity.provinces != null && activity.names.size() > 0) {
                        activity.adapter = activity.new ProvinceAdapter();
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        activity.showMessage("获取省份为空");
                    }
                } else {
                    // A non-zero errcode shows the server's errmsg through the activity's
                    // showMessage.
                    activity.showMessage(errorMessage);
                }
            } catch (JSONException e) {
                // Bad JSON, or a missing errcode or data, is logged and shown as an error.
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
