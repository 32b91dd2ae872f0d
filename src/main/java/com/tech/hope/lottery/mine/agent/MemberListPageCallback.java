/*
 * Handles the paged member list response for MemberListActivity. Each response hides the loading
 * indicator; on errcode 0 every entry in data becomes a MemberInfo appended to the activity's
 * members, and the page object's total_page sets lastPageIndex, while other codes go to the error
 * handler. It then builds the adapter on first use or refreshes it, and shows the no-data view
 * only when members is empty. A pageIndex of 0 clears members first, so page 0 replaces the list
 * and later pages append to it.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

import app.network2.callback.StringCallback;

import com.tech.hope.bean.MemberInfo;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ErrorHandler;
import app.util.Logger;

class MemberListPageCallback extends StringCallback {
    final MemberListActivity activity;

    MemberListPageCallback(MemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // Loading is dismissed before any parsing, so a malformed response still clears it.
        activity.dismissLoading();
        if (response != null) {
            Logger.info("MemberListActivity", "会员列表的response ：" + response);
            try {
                JSONObject json = new JSONObject(response);
                int errcode = json.getInt("errcode");

                String errmsg = json.optString("errmsg");
                // Clearing happens before errcode is checked, so a failed reload of page 0 also
                // empties the list and shows the no-data view.
                if (activity.pageIndex == 0) {
                    activity.members.clear();
                }

                if (errcode == 0) {
                    JSONArray result = json.getJSONArray("data");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject memberJson = result.getJSONObject(i);
                        MemberInfo member = new MemberInfo();
                        // getInt throws JSONException on a missing or non-numeric field, which
                        // stops the loop; members already added stay in the list, and the catch
                        // refreshes the adapter and toasts the message. The optString fields
                        // default to an empty string instead.
                        member.setId(String.valueOf(memberJson.getInt("id")));
                        member.setUsername(memberJson.optString("username"));
                        member.setMqId(memberJson.getInt("mq_id"));
                        member.setUserType(memberJson.getInt("user_type"));
                        member.setRebate(memberJson.optString("rebate"));
                        member.setRecharge(memberJson.optString("recharge"));
                        member.setStatus(memberJson.getInt("status"));
                        member.setBonus(memberJson.optString("bonus"));
                        member.setCommission(memberJson.optString("commission"));
                        member.setHandsel(memberJson.optString("handsel"));
                        member.setCreateTime(memberJson.optString("create_time"));
                        member.setUnder(memberJson.getInt("under"));
                        member.setAllChilds(memberJson.optString("all_childs"));
                        member.setAllBets(memberJson.getInt("all_bets"));
                        member.setAllBoss(memberJson.optString("all_boss"));
                        activity.members.add(member);
                    }
                    JSONObject page = json.getJSONObject("page");
                    if (page != null) {
                        activity.lastPageIndex = page.getInt("total_page");
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }

                // The first response that reaches here creates the adapter and hands it to the
                // list; later responses only notify it.
                if (activity.adapter == null) {
                    activity.adapter = activity.new MemberExpandableAdapter();
                    activity.setListAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                if (activity.members.size() == 0) {
                    if (activity.noDataView.getVisibility() == View.GONE) {
                        activity.noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (activity.noDataView.getVisibility() == View.VISIBLE) {
                        activity.noDataView.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
