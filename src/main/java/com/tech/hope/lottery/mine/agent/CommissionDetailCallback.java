/*
 * Handles the server reply for the commission detail screen by rebuilding
 * CheckCommissionDetailActivity's details list from the JSON data array and refreshing its list
 * view. It writes straight into the activity's details, adapter, listView and noDataView fields,
 * so those fields are state shared between the two classes. Both paths first hide the loading
 * indicator. A nonzero errcode goes to ErrorHandler, and a transport failure is shown as a toast
 * with the exception message.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.CommissionDetailBean;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the activity it was built for, and each reply writes its results into that activity's
 * fields instead of returning them.
 */
class CommissionDetailCallback extends StringCallback {
    final CheckCommissionDetailActivity activity;

    CommissionDetailCallback(CheckCommissionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        this.activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(this.activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        this.activity.dismissLoading();
        // A null response is dropped after the indicator is hidden, so the list and the empty view
        // keep their current state.
        if (response != null) {
            Logger.info("CheckCommissionDetailActivity", "查看分佣详情界面的response ：" + response);

            try {
                JSONObject jsonRoot = new JSONObject(response);
                // getInt throws JSONException if errcode is missing or not a number, and the catch
                // below only prints it, which leaves the list untouched.
                int errcode = jsonRoot.getInt("errcode");
                String errmsg = jsonRoot.optString("errmsg");
                if (errcode != 0) {
                    ErrorHandler.getInstance().handleErrorCode(this.activity, errcode, errmsg);
                    return;
                }
                // Cleared only once errcode is 0. An error response shows the server's message and
                // keeps the current list.
                if (this.activity.details == null) {
                    this.activity.details = new ArrayList();
                } else {
                    this.activity.details.clear();
                }

                if (errcode == 0) {
                    JSONArray jsonArray = jsonRoot.getJSONArray("data");

                    // Each array element becomes one bean. For example, a data array of three
                    // objects gives details.size() == 3. optString returns an empty string for a
                    // missing key, so an absent field never stops parsing.
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        CommissionDetailBean detail = new CommissionDetailBean();
                        detail.setPlatformType(item.optString("platform_type"));
                        detail.setOrderNo(item.optString("order_no"));
                        detail.setBaseName(item.optString("base_name"));
                        detail.setRewardType(item.optString("reward_type"));
                        detail.setAmount(item.optString("amount"));
                        detail.setValidAmount(item.optString("valid_amount"));
                        detail.setCreateTime(item.optString("create_time"));
                        detail.setGetTime(item.optString("get_time"));
                        detail.setUserType(item.optString("user_type"));
                        detail.setRewardText(item.optString("reward_text"));
                        this.activity.details.add(detail);
                    }
                }

                // The adapter is created on the first reply that gets this far and is attached
                // only once. Later replies only notify it, because it reads the same details list
                // that was cleared and refilled above.
                if (this.activity.adapter == null) {
                    this.activity.adapter = this.activity.new DetailAdapter();
                    this.activity.listView.setAdapter(this.activity.adapter);
                } else {
                    this.activity.adapter.notifyDataSetChanged();
                }

                // The empty view is shown only when the parsed array had no elements. It is hidden
                // again as soon as any row exists.
                if (this.activity.details.size() == 0) {
                    if (this.activity.noDataView.getVisibility() == View.GONE) {
                        this.activity.noDataView.setVisibility(View.VISIBLE);
                    }
                } else if (this.activity.noDataView.getVisibility() == View.VISIBLE) {
                    this.activity.noDataView.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
