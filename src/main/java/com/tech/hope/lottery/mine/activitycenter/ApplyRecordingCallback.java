/*
 * Turns the server's reply for the apply-record list into ApplyRecordingInfo rows on
 * ApplyRecordingActivity, then redraws that activity's list. The callback writes straight into the
 * activity's package-visible fields: records, filterIndex, adapter, listView and emptyView. It
 * reads page to decide whether the reply starts a fresh list or extends the current one. Both
 * callbacks first dismiss the loading dialog. A non-zero errcode shows errmsg as a toast, while a
 * zero errcode parses the data array and the page block.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.view.View;
import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.ApplyRecordingInfo;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApplyRecordingCallback extends StringCallback {
    final ApplyRecordingActivity activity;
    ApplyRecordingCallback(ApplyRecordingActivity context) {
        activity = context;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The dialog is dismissed before the toast, so a failed request does not leave the loading
        // UI up.
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String s, int id) {
        //停止
        activity.dismissLoading();
        // A null body skips all parsing and list updates; only the loading dialog is dismissed.
        if (s != null) {
            Logger.debug("ApplyRecordingActivity", "申请记录的response ：" + s);
            try {
                JSONObject jsonObj = new JSONObject(s);
                int code = jsonObj.getInt("errcode");
                String msg = jsonObj.optString("errmsg");
                // Page 0 means a new first page, so earlier rows are dropped before parsing; any
                // other page appends to the existing list. The clear happens before errcode is
                // checked, so a failed first-page reply leaves an empty list.
                if (activity.page == 0) {
                    if (activity.records == null) {
                        activity.records = new ArrayList<ApplyRecordingInfo>();
                    } else {
                        activity.records.clear();
                    }
                }
                if (code == 0) {
                    JSONArray data = jsonObj.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject json = data.getJSONObject(i);
                        ApplyRecordingInfo info = new ApplyRecordingInfo();
                        // id and activity_id use getInt, so a missing or non-numeric value throws
                        // JSONException and ends the loop, keeping the rows already added. The
                        // other fields use optString and fall back to an empty string.
                        info.setId(json.getInt("id"));
                        info.setActivityId(json.getInt("activity_id"));
                        info.setRemark(json.optString("remark"));
                        info.setAmount(json.optString("amount"));
                        info.setCreateTime(json.optString("create_time"));
                        info.setStatus(json.optString("status"));
                        info.setOrderNum(json.optString("order_num"));
                        info.setPlatformType(json.optString("platform_type"));
                        info.setServiceRemark(json.optString("service_answer"));
                        info.setApplyContent(json.optString("apply_content"));

                        info.setTitle(json.optString("title"));
                        info.setGroupStatus(json.optString("group_status"));
                        activity.records.add(info);
                    }
                    JSONObject pag = jsonObj.getJSONObject("page");
                    if (pag != null) {
                        // The page block's total_page count is stored in filterIndex.
                        activity.filterIndex = pag.getInt("total_page");
                    }
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
                // The adapter is created and attached on the first reply and reused afterwards, so
                // later replies only notify it that records changed.
                if (activity.adapter == null) {
                    activity.adapter = activity.new RecordAdapter();
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                // The empty view shows only when records exists and holds zero rows. In every
                // other case it is hidden, including when records is still null.
                if (activity.records != null && activity.records.size() == 0) {
                    if (activity.emptyView.getVisibility() == View.GONE)
                        activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    if (activity.emptyView.getVisibility() == View.VISIBLE)
                        activity.emptyView.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                // Malformed JSON is printed, an error toast is shown and the list is refreshed.
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
                // records may already be cleared or partly filled when parsing fails, so the
                // adapter is told to redraw whatever the list now holds.
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                if (activity.records != null && activity.records.size() == 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
