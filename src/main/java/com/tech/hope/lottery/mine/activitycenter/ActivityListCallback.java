/*
 * Handles the reply to an activity-list request for ActivityListFragment. It hides the loading
 * view, turns the JSON "data" array into AccountDetail items added to the fragment's activities
 * list, and stores the total page count. It then creates or refreshes the list adapter and shows
 * or hides the empty text. The fragment's pageIndex decides whether the list is reset first, so it
 * must be set before the request is sent. A failed request only hides loading and shows an error
 * toast.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.view.View;

import java.util.ArrayList;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.AccountDetail;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ActivityListCallback extends StringCallback {
    /**
     * The fragment whose list, paging fields and views this callback reads and writes directly.
     */
    final ActivityListFragment fragment;

    ActivityListCallback(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Loading is hidden before the toast, so a failed request does not leave the indicator
        // showing.
        fragment.hideLoading();
        ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.hideLoading();
        // A null body skips every list and view update; loading is already hidden.
        if (response != null) {
            Logger.debug("ActivityApplyForFragment", "优惠活动的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errCode = jsonObject.getInt("errcode");
                String errMsg = jsonObject.optString("errmsg");
                // Page 0 is a fresh load, so the list is created or emptied before this reply's
                // items are added, and later pages append. The reset runs even when errcode is
                // nonzero, which leaves an empty list.
                if (fragment.pageIndex == 0) {
                    if (fragment.activities == null) {
                        fragment.activities = new ArrayList<>();
                    } else {
                        fragment.activities.clear();
                    }
                }
                if (errCode == 0) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    for (int index = 0; index < array.length(); index++) {
                        JSONObject info = array.getJSONObject(index);
                        AccountDetail activity = new AccountDetail();
                        // Each server field goes into a fixed setter: id into title, title into
                        // code, pic into url, description into remark, sort into note, start_time
                        // into label, end_time into memo, showurl into summary. Code that reads
                        // these items must use the same pairing. Missing string keys become empty
                        // strings through optString.
                        activity.setTitle(info.optString("id"));
                        activity.setCode(info.optString("title"));
                        activity.setUrl(info.optString("pic"));
                        activity.setRemark(info.optString("description"));
                        activity.setNote(info.optString("sort"));
                        activity.setLabel(info.optString("start_time"));
                        activity.setMemo(info.optString("end_time"));
                        activity.setSummary(info.optString("showurl"));
                        // type is read with getInt, so a missing or non-integer type throws
                        // JSONException. The catch below then refreshes an existing adapter.
                        activity.setCount(info.getInt("type"));
                        fragment.activities.add(activity);
                    }
                    JSONObject page = jsonObject.getJSONObject("page");
                    if (page != null) {
                        // Stored on the fragment for paging; a missing total_page throws and lands
                        // in the catch below.
                        fragment.totalPages = page.getInt("total_page");
                    }
                } else {
                    // A nonzero errcode adds no items, but the adapter and empty text below are
                    // still updated.
                    ErrorHandler.getInstance().handleErrorCode(fragment.getActivity(), errCode, errMsg);
                }

                // The adapter is created on the first reply that parses and is attached to the
                // list; later replies only notify it of changes.
                if (fragment.adapter == null) {
                    fragment.adapter = fragment.new ActivityAdapter();
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }

                // The empty text shows only when the list exists and has no items; a null list
                // hides it.
                if (fragment.activities != null && fragment.activities.size() == 0) {
                    if (fragment.emptyText.getVisibility() == View.GONE) {
                        fragment.emptyText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (fragment.emptyText.getVisibility() == View.VISIBLE) {
                        fragment.emptyText.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                // A malformed reply is printed and an existing list is refreshed, since the
                // data may already have changed. Loading was already hidden above.
                e.printStackTrace();
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                    if (fragment.activities != null) {
                        fragment.emptyText.setVisibility(fragment.activities.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }
}
