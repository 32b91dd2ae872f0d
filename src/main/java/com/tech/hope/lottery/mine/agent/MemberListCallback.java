/*
 * Turns the member list reply into MemberInfo objects held by MemberListActivity. Both the error
 * path and the reply path first dismiss the loading dialog. On errcode 0 it clears
 * activity.members and refills it from the data array. If anything was added, it builds a new
 * MemberExpandableAdapter, installs it with setListAdapter and calls onMembersLoaded; an empty
 * array is reported through ErrorHandler with a fixed no-records message. Nonzero codes go to
 * ErrorHandler with errmsg, and transport errors become a toast.
 */
package com.tech.hope.lottery.mine.agent;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.MemberInfo;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MemberListCallback extends StringCallback {
    final MemberListActivity activity;

    MemberListCallback(MemberListActivity activity) {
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
            Logger.info("MemberListActivity", "会员列表的response ：" + response);
            try {
                JSONObject responseJson = new JSONObject(response);
                int errorCode = responseJson.getInt("errcode");
                String errorMsg = responseJson.optString("errmsg");
                if (errorCode == 0) {
                    // Clearing before parsing makes each successful reply replace the list instead
                    // of adding to it; if parsing fails partway, the list holds only the entries
                    // read before the failure.
                    activity.members.clear();
                    JSONArray jArray = responseJson.getJSONArray("data");
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject json2 = jArray.getJSONObject(i);
                        MemberInfo order = new MemberInfo();
                        // id, user_type, status, under and all_bets use getInt, which throws when
                        // a value is missing or not numeric and sends the whole loop to the catch
                        // block; the other fields use optString and accept absence. id is stored
                        // as text, so 17 becomes "17".
                        order.setId(String.valueOf(json2.getInt("id")));
                        order.setUsername(json2.optString("username"));
                        order.setUserType(json2.getInt("user_type"));
                        order.setRebate(json2.optString("rebate"));
                        order.setRecharge(json2.optString("recharge"));
                        order.setStatus(json2.getInt("status"));
                        order.setBonus(json2.optString("bonus"));
                        order.setCommission(json2.optString("commission"));
                        order.setHandsel(json2.optString("handsel"));
                        order.setCreateTime(json2.optString("create_time"));
                        order.setUnder(json2.getInt("under"));
                        order.setAllChilds(json2.optString("all_childs"));
                        order.setAllBets(json2.getInt("all_bets"));
                        order.setAllBoss(json2.optString("all_boss"));
                        activity.members.add(order);
                    }
                    // An adapter is created and installed only when the array had at least one
                    // entry; with zero entries no adapter is set here.
                    if (activity.members != null
                            && activity.members.size() > 0) {
                        activity.adapter = activity.new MemberExpandableAdapter();
                        activity.setListAdapter(activity.adapter);
                        activity.onMembersLoaded();
                    } else {
                        ErrorHandler.getInstance().handleErrorCode(activity,
                                errorCode, "查询不到记录");
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity,
                            errorCode, errorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
