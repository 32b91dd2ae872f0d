/*
 * Handles the reply to the bank list request. It first hides the loading indicator. On success it
 * fills the activity's two parallel lists from the JSON data array and shows them in the list
 * view. A non-zero errcode goes to the shared error handler, and a network failure becomes an
 * error toast. A body that cannot be parsed is only printed.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.util.ErrorHandler;
import app.util.Logger;

import app.network2.callback.StringCallback;

import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BankListCallback extends StringCallback {

    final WithdrawBankListActivity activity;

    BankListCallback(WithdrawBankListActivity activity) {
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

        // A null body leaves the list as it was, with the loading indicator already dismissed.
        if (content != null) {
            Logger.info("WithdrawBankListActivity", "获取所有银行的response ：" + content);

            try {
                JSONObject object = new JSONObject(content);

                int errorCode = object.getInt("errcode");
                String errorMessage = object.optString("errmsg");
                if (errorCode == 0) {
                    JSONArray banks = object.getJSONArray("data");
                    // Fresh lists replace any from an earlier reply, so entries never pile up.
                    // Index i names the same bank in both lists: bankNames holds its "id" and
                    // bankIds its "name".
                    activity.bankNames = new ArrayList<>();
                    activity.bankIds = new ArrayList<>();

                    for (int i = 0; i < banks.length(); i++) {
                        JSONObject bankObject = banks.getJSONObject(i);
                        activity.bankNames.add(bankObject.optString("id"));
                        activity.bankIds.add(bankObject.optString("name"));
                    }

                    // The adapter displays bankIds, that is the "name" values. An empty data array
                    // shows a toast instead of an empty list.
                    if (activity.bankNames.size() > 0 && activity.bankIds.size() > 0) {
                        activity.adapter =
                                new ArrayAdapter<>(activity,
                                        R.layout.item_mine_withdraw_city_list,
                                        R.id.item_withdraw_city_name,
                                        activity.bankIds);
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        Toast.makeText(activity, "获取银行列表为空", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errorCode, errorMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
