/*
 * Parses the paged domain list reply for MyDomainListActivity and fills activity.domains. Page 0
 * starts a fresh list, while later pages append. Each record becomes a WithdrawAccountInfo, and
 * total_page goes into lastPageIndex. The adapter is created once and afterwards only notified,
 * and the empty-state view is switched from the final list size.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.WithdrawAccountInfo;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DomainListCallback extends StringCallback {
    
    final MyDomainListActivity activity;
    
    DomainListCallback(MyDomainListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(Call call, Exception e, int i) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }
    
    @Override
    public void onResponse(String response, int i) {
        activity.dismissLoading();
        if (response != null) {
            app.util.Logger.info(activity.TAG, "我的域名列表界面的response ：" + response);
            try {
                JSONObject jsonBase = new JSONObject(response);
                int errorCode = jsonBase.getInt("errcode");
                String errorMsg = jsonBase.optString("errmsg");
                // Only page 0 resets the list, so later pages append to the rows already shown.
                if (activity.pageIndex == 0) {
                    if (activity.domains == null) {
                        activity.domains = new ArrayList<WithdrawAccountInfo>();
                    } else {
                        activity.domains.clear();
                    }
                    
                }
                if (errorCode == 0) {
                    JSONArray jsonArray = jsonBase.getJSONArray("data");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject item = jsonArray.getJSONObject(j);
                        WithdrawAccountInfo domain = new WithdrawAccountInfo();
                        domain.setAccountName(item.optString("domain"));
                        domain.setBankName(item.optString("price"));
                        // years, default and status use getInt, so a missing or non-numeric value
                        // throws JSONException and stops the whole page, while the optString
                        // fields fall back to an empty string.
                        domain.setBalance(item.getInt("years"));
                        domain.setLevel(item.getInt("default"));
                        domain.setScore(item.getInt("status"));
                        domain.setAddress(item.optString("create_time"));
                        domain.setPhone(item.optString("update_time"));
                        domain.setEmail(item.optString("remark"));
                        activity.domains.add(domain);
                    }
                    // getJSONObject throws rather than returning null when "page" is missing, so
                    // such a reply reaches the catch after its rows were already added.
                    JSONObject jsonObject = jsonBase.getJSONObject("page");
                    if (jsonObject != null) {
                        activity.lastPageIndex = jsonObject.getInt("total_page");
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errorCode, errorMsg);
                }
                // The adapter receives the domains list object once; later replies only notify it,
                // which works because page 0 clears that same list instead of replacing it.
                if (activity.adapter == null) {
                    activity.adapter = activity.new DomainListAdapter(activity.domains);
                    activity.domainList.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
    
                // Visibility is switched only from GONE to VISIBLE or back, so a view left
                // INVISIBLE is never changed here.
                if (activity.domains.size() == 0) {
                    if (activity.noDataView.getVisibility() == View.GONE) {
                        activity.noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (activity.noDataView.getVisibility() == View.VISIBLE) {
                        activity.noDataView.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                // On a parse error the adapter is refreshed so rows already added or cleared are
                // shown, while the no-data view keeps its previous state.
                e.printStackTrace();
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
