/*
 * Parses one page of loan records for LoanRecordingActivity and writes them into the activity's
 * shared state: records, totalView, pendingCount, adapter and noDataView. A reply for page 0 first
 * empties or creates the list, so a pull-down refresh replaces the rows while later pages append
 * to them. After parsing, the list adapter is created on first use or told that the data changed,
 * and the empty view is toggled to match the list.
 */
package com.tech.hope.lottery.mine.creditline;

import android.annotation.SuppressLint;
import android.view.View;

import com.tech.hope.bean.LoanRecordingInfo;

import java.util.ArrayList;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the record-list response; appends loans and refreshes the list view.
 */
class LoanRecordingCallback extends StringCallback {
    final LoanRecordingActivity activity;

    LoanRecordingCallback(LoanRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoadingDialog();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(String response, int id) {
        // Dismissed before the null check so the loading dialog closes even when no body arrives.
        activity.dismissLoadingDialog();
        if (response == null) {
            return;
        }
        Logger.info("LoanRecordingActivity", "借款记录的response ：" + response);
        try {
            JSONObject json = new JSONObject(response);
            // A missing errcode throws into the catch, which only prints the trace and leaves the
            // list and the empty view as they were.
            int result = json.getInt("errcode");
            // The list is cleared before errcode is checked, so a failed first-page reply still
            // empties the list and shows the no-data view.
            if (activity.pageIndex == 0) {
                if (activity.records == null) {
                    activity.records = new ArrayList<LoanRecordingInfo>();
                } else {
                    activity.records.clear();
                }
            }
            if (result == 0) {
                JSONArray array = json.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    LoanRecordingInfo item = new LoanRecordingInfo();
                    item.setId(object.optString("id"));
                    item.setPlatformType(object.optString("platform_type"));
                    item.setMemberId(object.optString("member_id"));
                    item.setUserName(object.optString("username"));
                    item.setBorrowAmount(NumberUtils.stripTrailingZeros(object
                            .optString("borrow_amount")));
                    item.setBackAmount(NumberUtils.stripTrailingZeros(object
                            .optString("back_amount")));
                    item.setType(object.optString("type"));
                    item.setStatus(object.optString("status"));
                    item.setReturnId(object.optString("return_id"));
                    item.setCreateTime(object.optString("create_time"));
                    item.setLastTime(object.optString("last_time"));
                    String remark = object.optString("remark");
                    // A JSON null comes back from optString as the text "null", so both that text
                    // and a Java null are displayed as "--".
                    if (remark == null || remark.equals("null")) {
                        item.setRemark("--");
                    } else {
                        item.setRemark(remark);
                    }
                    item.setFinishTxt(object.optString("finish_txt"));
                    item.setOverdueTxt(object.optString("overdue_txt"));
                    item.setNewLastTime(object.optString("new_last_time"));
                    item.setBacktext(object.optString("back_txt"));
                    activity.records.add(item);
                }
                if (json.has("noback_count")) {
                    JSONObject pending = json.getJSONObject("noback_count");
                    // The borrow_count inside noback_count is shown with a space on each side;
                    // when that object is absent, totalView keeps its old text.
                    activity.totalView.setText(" " + pending.optString("borrow_count") + " ");
                }
                // A missing page object leaves pendingCount as it was; the rows above are still
                // shown.
                JSONObject page = json.optJSONObject("page");
                if (page != null) {
                    // If page exists but has no total_page, getInt throws, and the adapter update
                    // below is skipped for this reply.
                    activity.pendingCount = page.getInt("total_page");
                }
            }
            // The adapter is created on the first reply and reused afterwards, so later pages only
            // need notifyDataSetChanged.
            if (activity.adapter == null) {
                activity.adapter = activity.new RecordingAdapter();
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
            if (activity.records == null || activity.records.size() == 0) {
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
        }
    }
}
