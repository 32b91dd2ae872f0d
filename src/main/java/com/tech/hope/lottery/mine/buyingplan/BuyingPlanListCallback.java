/*
 * Parses the hall list response into BuyPlanItem objects and updates BuyingPlanActivity's plans,
 * adapter and empty view. On page 0 the plans list is created or cleared before parsing, so a
 * pull-down replaces the results while later pages append to them. The loading dialog is hidden
 * first on both the error and the response path.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.BuyPlanItem;

class BuyingPlanListCallback extends StringCallback {

    final BuyingPlanActivity activity;

    BuyingPlanListCallback(BuyingPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network failure only hides the dialog and shows the message as a toast; plans, adapter
        // and page stay unchanged.
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response != null) {
            JSONObject jsonObject;
            Logger.debug("BuyingPlanActivity", "合买计划大厅的response ：" + response);
            try {
                jsonObject = new JSONObject(response);
                int errCode = jsonObject.getInt("errcode");
                String errMsg = jsonObject.optString("errmsg");
                // The clear happens even when errcode is non-zero, so a failed page 0 ends with an
                // empty list.
                if (activity.page == 0) {
                    if (activity.plans == null) {
                        activity.plans = new ArrayList<>();
                    } else {
                        activity.plans.clear();
                    }
                }
                if (errCode == 0) {
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    // Fields are read with optString, so a missing field becomes an empty string
                    // rather than an error.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        BuyPlanItem item = new BuyPlanItem();
                        item.setPlanId(dataObject.optString("plan_id"));
                        item.setTitle(dataObject.optString("title"));
                        item.setCreateTime(dataObject.optString("create_time"));
                        item.setRemark(dataObject.optString("remark"));
                        activity.plans.add(item);
                    }
                    // A missing "data" key throws JSONException, which skips the adapter and
                    // empty-view updates below.
                    JSONObject pageObject = jsonObject.optJSONObject("page");
                    if (pageObject != null) {
                        // total_page is read with getInt, so a page object without it throws and
                        // skips the adapter and empty-view updates.
                        activity.totalPages = pageObject.getInt("total_page");
                    }
                }
                // The first parsed response attaches the adapter and later ones only notify it,
                // since it reads plans directly.
                if (activity.adapter == null) {
                    activity.adapter = activity.new PlanListAdapter();
                    activity.planGrid.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                // The empty view follows plans: visible with zero items, gone otherwise.
                if (activity.plans.size() == 0) {
                    if (activity.emptyView.getVisibility() == View.GONE) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (activity.emptyView.getVisibility() == View.VISIBLE) {
                        activity.emptyView.setVisibility(View.GONE);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
