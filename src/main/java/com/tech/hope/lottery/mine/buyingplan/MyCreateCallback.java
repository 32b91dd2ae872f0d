/*
 * Processes the reply that lists plans the user released, for MyCreateFragment. Each entry of
 * "data" becomes a BuyPlanItem in the fragment's myPlans, which is emptied whenever errcode
 * parses. The adapter is then created on first use or told to redraw, and emptyView is shown or
 * hidden by whether any plans remain. The loading dialog is dismissed first on both the success
 * and error paths.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lottery.adapter.BuyingPlanAdapter;
import app.network2.callback.StringCallback;
import app.util.Logger;

import com.tech.hope.bean.BuyPlanItem;

class MyCreateCallback extends StringCallback {
    final MyCreateFragment fragment;

    MyCreateCallback(MyCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A failed request leaves myPlans and any existing rows as they were and only reveals
        // emptyView.
        fragment.dismissLoading();
        if (fragment.emptyView.getVisibility() == View.GONE) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.dismissLoading();
        if (response != null) {
            String result = response.toString();
            Logger.debug("MyCreateFragment", "获取我创建的合买response ：" + result);
            try {
                // Malformed JSON or a missing errcode or data is logged and the list view is
                // refreshed; the loading dialog has already been dismissed.
                JSONObject jsonObject = new JSONObject(result);
                int errorCode = jsonObject.getInt("errcode");
                String errorInfo = jsonObject.optString("errmsg");
                // The whole list is replaced each time rather than paged, and it is emptied before
                // errcode is checked, so a nonzero errcode leaves zero plans and shows emptyView.
                if (fragment.myPlans == null) {
                    fragment.myPlans = new ArrayList<>();
                } else {
                    fragment.myPlans.clear();
                }
                if (errorCode == 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject tmpObj = jsonArray.getJSONObject(i);
                        BuyPlanItem item = new BuyPlanItem();
                        item.setPlanId(tmpObj.optString("plan_id"));
                        item.setTitle(tmpObj.optString("title"));
                        item.setCreateTime(tmpObj.optString("create_time"));
                        item.setRemark(tmpObj.optString("remark"));
                        item.setStatus(tmpObj.optString("status"));
                        fragment.myPlans.add(item);
                    }
                    // The adapter is built only on the first non-empty reply, from myPlans; later
                    // replies reuse it and refresh it below.
                    if (fragment.myPlans != null && fragment.myPlans.size() > 0) {
                        if (fragment.adapter == null) {
                            fragment.adapter = new BuyingPlanAdapter(fragment.getActivity(), fragment.myPlans, "修改");
                            fragment.listView.setAdapter(fragment.adapter);
                        }
                    }
                }
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                // Each branch flips emptyView only when it is in the other state.
                if (fragment.myPlans.size() == 0) {
                    if (fragment.emptyView.getVisibility() == View.GONE) {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (fragment.emptyView.getVisibility() == View.VISIBLE) {
                        fragment.emptyView.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                // If parsing fails after the clear, the list is empty and emptyView is shown; if
                // it fails earlier, myPlans keeps its previous rows, or stays null on a first
                // load.
                e.printStackTrace();
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                if (fragment.myPlans != null && fragment.myPlans.size() == 0) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
