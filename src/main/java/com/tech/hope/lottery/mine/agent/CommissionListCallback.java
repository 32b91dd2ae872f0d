/*
 * Parses one page of the commission query reply into CheckCommissionActivity's commissions list,
 * then updates the list view, the total amount label, the page count and the empty view. Page 0
 * starts the list over and later pages append to it, so the activity must set currentPage before
 * it sends the request. On success the callback also stores total_page, which
 * CommissionRefreshListener compares with currentPage. A nonzero errcode goes to ErrorHandler, but
 * the adapter and the empty view are still refreshed from whatever the list holds.
 */
package com.tech.hope.lottery.mine.agent;

import android.annotation.SuppressLint;
import android.view.View;

import app.network2.callback.StringCallback;
import app.util.Constants;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.CommissionBean;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommissionListCallback extends StringCallback {
    final CheckCommissionActivity activity;

    CommissionListCallback(CheckCommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        this.activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(this.activity, e.getMessage());
    }

    @Override
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void onResponse(String response, int id) {
        this.activity.dismissLoading();
        if (response != null) {
            Logger.info("CheckCommissionActivity", "分佣查询界面的response ：" + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                // The list is cleared before errcode is checked, so a failed first-page request
                // leaves it empty. Later pages keep the existing rows and add new ones after them.
                // For example, on currentPage 2 with 10 rows and 5 new items, the list ends with
                // 15.
                if (this.activity.currentPage == 0) {
                    if (this.activity.commissions == null) {
                        this.activity.commissions = new ArrayList();
                    } else {
                        this.activity.commissions.clear();
                    }
                }

                if (errcode == 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        CommissionBean commission = new CommissionBean();
                        String platformType = item.optString("platform_type");
                        commission.setPlatformType(platformType);
                        // platform_type is compared as text with the string form of each mode
                        // constant. A value that matches neither constant leaves the platform name
                        // unset.
                        if (platformType.equals(String.valueOf(Constants.primaryMode))) {
                            commission.setPlatformName("现金网");
                        } else if (platformType.equals(String.valueOf(Constants.secondaryMode))) {
                            commission.setPlatformName("信用网");
                        }

                        commission.setAgencyUser(item.optString("agnecy_user"));
                        commission.setRewardType(item.optString("reward_type"));
                        commission.setAmount(item.optString("amount"));
                        commission.setAwardValid(item.optString("award_valid"));
                        commission.setCreateTime(item.optString("create_time"));
                        commission.setBetValid(item.optString("bet_valid"));
                        commission.setGeneralizeValid(item.optString("generalize_valid"));
                        commission.setRewardText(item.optString("reward_text"));
                        commission.setValidMoney(item.optString("valid_money"));
                        commission.setRechargeValid(item.optString("recharge_valid"));
                        this.activity.commissions.add(commission);
                    }

                    // The label shows total_amount followed by the 元 suffix. If the key is absent,
                    // optString gives an empty string and the label shows only the suffix.
                    this.activity.totalView.setText(jsonObject.optString("total_amount") + "元");
                    jsonObject = jsonObject.getJSONObject("page");
                    if (jsonObject != null) {
                        // totalPages sets the paging limit in CommissionRefreshListener. If
                        // total_page is missing, getInt throws, the catch below handles it, and
                        // the rows already added stay in the list while the adapter refresh is
                        // skipped.
                        this.activity.totalPages = jsonObject.getInt("total_page");
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(this.activity, errcode, errmsg);
                }

                // The adapter is created and attached once. After that, a notify is enough because
                // the adapter reads this same list.
                if (this.activity.adapter == null) {
                    this.activity.adapter = this.activity.new CommissionAdapter();
                    this.activity.listView.setAdapter(this.activity.adapter);
                } else {
                    this.activity.adapter.notifyDataSetChanged();
                }

                // An empty list sets the total label to zero even when total_amount was written
                // above.
                if (this.activity.commissions.size() == 0) {
                    this.activity.totalView.setText("0元");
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
