/*
 * Turns a page of joined plans into BuyPlanItem objects in BuyPlanPartnerFragment.plans. It also
 * updates totalPage, attaches or refreshes the grid adapter and shows or hides the empty view. A
 * response for page 0 replaces the list; any later page is appended to it. Both outcomes call
 * hideLoading first.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

import java.util.ArrayList;

import app.lottery.adapter.BuyingPlanAdapter;
import app.network2.callback.StringCallback;
import app.util.Logger;
import com.tech.hope.bean.BuyPlanItem;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PartnerListCallback extends StringCallback {

    final BuyPlanPartnerFragment fragment;

    PartnerListCallback(BuyPlanPartnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On a network error the list and adapter are untouched. The empty view is still shown,
        // even when earlier pages are on screen.
        fragment.hideLoading();
        if (fragment.emptyView.getVisibility() == View.GONE) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.hideLoading();
        if (response != null) {
            String result = response.toString();
            Logger.debug("MyPartnerFragment", "我的合买我参与的response ：" + result);
            try {
                JSONObject object = new JSONObject(result);
                int errcode = object.getInt("errcode");
                object.optString("errmsg");
                // The reset happens before errcode is checked, so a failed page-0 response still
                // leaves the list empty.
                if (fragment.page == 0) {
                    //第一页时重置列表
                    if (fragment.plans == null) {
                        fragment.plans = new ArrayList<BuyPlanItem>();
                    } else {
                        fragment.plans.clear();
                    }
                }
                // A nonzero errcode adds no items, but the adapter and empty view below are still
                // updated.
                if (errcode == 0) {
                    JSONArray array = object.getJSONArray("data");
                    // Items are appended in server order; only six fields are copied from each
                    // entry.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject temp = array.getJSONObject(i);
                        BuyPlanItem item = new BuyPlanItem();
                        item.setTitle(temp.optString("title"));
                        item.setPlanId(temp.optString("plan_id"));
                        item.setCreateTime(temp.optString("create_time"));
                        item.setRemark(temp.optString("remark"));
                        item.setCommission(temp.optString("commission"));
                        item.setMultiple(temp.optString("multiple"));
                        fragment.plans.add(item);
                    }

                    // A missing "page" object leaves totalPage as it was. A "page" object without
                    // total_page throws and is caught.
                    JSONObject page = object.optJSONObject("page");
                    if (page != null) {
                        //设置跟单合买List的总页数
                        fragment.totalPage = page.getInt("total_page");
                    }
                }

                // plans is cleared in place rather than reassigned, so the list given to this
                // constructor stays the fragment's list for later responses. Those later responses
                // only call notifyDataSetChanged.
                if (fragment.adapter == null) {
                    //我的跟单合买，我参与的列表
                    fragment.adapter = new BuyingPlanAdapter(fragment.getActivity(), fragment.plans, "查看");
                    //数据显示的桥梁
                    fragment.gridView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
                // For example, an empty page 0 shows the empty view, and a later page with items
                // hides it again.
                if (fragment.plans.size() == 0) {
                    if (fragment.emptyView.getVisibility() == View.GONE) {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (fragment.emptyView.getVisibility() == View.VISIBLE) {
                        fragment.emptyView.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                // Items added before the error stay in the list, but the adapter is not notified
                // of them.
                e.printStackTrace();
            }
        }
    }
}
