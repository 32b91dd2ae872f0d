/*
 * Handles the server reply that lists the districts of the chosen city for the withdrawal area
 * picker, filling two lists on WithdrawAreaListActivity and binding the names to its list view.
 * Both reply paths first dismiss the activity's loading indicator. A transport error or a JSON
 * parse failure becomes a toast, while a nonzero errcode or an empty district array goes through
 * the activity's showError. Ids and names are added at the same index, which lets
 * WithdrawAreaClickListener map a tapped row back to its district id.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.widget.ArrayAdapter;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WithdrawAreaCallback extends StringCallback {

    final WithdrawAreaListActivity activity;

    WithdrawAreaCallback(WithdrawAreaListActivity activity) {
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

            Logger.info("WithdrawAreaListActivity", "获取区域的response ：" + response);

            try {

                JSONObject object = new JSONObject(response);
                // errcode is required, since getInt throws a JSONException (caught below) when it
                // is absent, while errmsg falls back to an empty string through optString.
                int code = object.getInt("errcode");
                String message = object.optString("errmsg");

                if (code == 0) {

                    JSONArray data = object.getJSONArray("data");

                    // New lists replace any earlier result and are filled in step, so data entry 2
                    // lands at position 2 in both.
                    activity.districts = new ArrayList<>();
                    activity.districtNames = new ArrayList<>();


                    for (int i = 0; i < data.length(); i++) {
                        JSONObject temp = data.getJSONObject(i);
                        activity.districts.add(temp.optString("cd_id"));
                        activity.districtNames.add(temp.optString("cd_name"));
                    }

                    // A reply with "data": [] ends here with an error, and no adapter is created.
                    if (activity.districts == null || activity.districts.size() <= 0) {
                        activity.showError("获取区域为空");
                        return;
                    }

                    // Only the names are shown; the ids stay in districts, indexed by the same row
                    // position.
                    activity.adapter = new ArrayAdapter<>(activity, R.layout.item_mine_withdraw_city_list, R.id.item_withdraw_city_name, activity.districtNames);
                    activity.listView.setAdapter(activity.adapter);

                } else {

                    activity.showError(message);
                }

            } catch (JSONException e) {
                // A malformed reply is printed and shown to the user as an error.
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
