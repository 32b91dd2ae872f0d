/*
 * Fills PartnerListFragment's participant list from the plan follow response. The list is created
 * or cleared on each response, so every load replaces it; on errcode 0 each data entry is stored
 * in a Bounds object whose fields are reused for participant data, as the inline notes map. The
 * adapter is made on the first non-empty result and refreshed after that, and the empty state
 * switches between the no-data view and the list. Request errors only toast; parse errors are only
 * printed.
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
import com.tech.hope.bean.Bounds;

class ParticipantListCallback extends StringCallback {
    
    final PartnerListFragment fragment;

    ParticipantListCallback(PartnerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // Request failures toast the message only; the current list and views stay as they were.
        ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
    }

    @Override
    public void onResponse(String response, int i) {
        if (response != null) {
            Logger.debug("PartenerListFragment", "跟投参与者详情的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                // Clearing happens before errcode is checked, so a non-zero code leaves partners
                // empty and shows the no-data view rather than stale rows.
                if (fragment.partners == null) {
                    fragment.partners = new ArrayList<Bounds>();
                } else {
                    fragment.partners.clear();
                }
                if (errcode == 0) {
                    JSONArray joinList = jsonObject.getJSONArray("data");
                    for (int i1 = 0; i1 < joinList.length(); i1++) {
                        JSONObject partnerJson = joinList.getJSONObject(i1);
                        Bounds bounds = new Bounds();
                        //plan_id用作参与者id
                        bounds.setStartDate(partnerJson.optString("plan_id"));
                        //single_amount参与者的参与单数
                        bounds.setEndDate(partnerJson.optString("single_amount"));
                        //plan_amount参与者的参与本金
                        bounds.setWidth(partnerJson.optString("plan_amount"));
                        //multiple参与的倍数
                        bounds.setHeight(partnerJson.optString("multiple"));
                        //create_time加入时间
                        bounds.setLeft(partnerJson.optString("create_time"));
                        //nickname用户昵称
                        bounds.setRight(partnerJson.optString("nickname"));
                        fragment.partners.add(bounds);
                    }
                    // An empty result skips the adapter entirely; the visibility switch below
                    // hides the list in that case.
                    if ((fragment.partners != null) && (fragment.partners.size() > 0)) {
                        if (fragment.adapter == null) {
                            fragment.adapter = fragment.new ParticipantAdapter();
                            fragment.listView.setAdapter(fragment.adapter);
                        } else {
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                }
                // partners is never null here, since it was created or cleared above; each view's
                // visibility changes only when it differs, e.g. an empty result turns noDataView
                // from GONE to VISIBLE and listView from VISIBLE to GONE.
                if (fragment.partners.size() == 0) {
                    if (fragment.noDataView.getVisibility() == View.GONE) {
                        fragment.noDataView.setVisibility(View.VISIBLE);
                    }
                    if (fragment.listView.getVisibility() == View.VISIBLE) {
                        fragment.listView.setVisibility(View.GONE);
                    }
                } else {
                    if (fragment.noDataView.getVisibility() == View.VISIBLE) {
                        fragment.noDataView.setVisibility(View.GONE);
                    }
                    if (fragment.listView.getVisibility() == View.GONE) {
                        fragment.listView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
