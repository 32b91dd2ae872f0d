/*
 * Handles the server reply for a page of level prize records on the check-more screen. It parses
 * the JSON and resets the activity's prizeList when the page counter is 0, so a refresh replaces
 * the list rather than appending to it. It then appends each record, stores total_page for the
 * pull listener's paging check, and creates or refreshes the list adapter. A nonzero errcode goes
 * to the shared error handler and shows the empty-data text. The loading indicator is dismissed at
 * the start of both the error and the response path.
 */
package com.tech.hope.lottery.mine.level;

import android.view.View;

import app.lottery.adapter.PrizeRecordingAdapter;
import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import com.tech.hope.bean.PrizeRecording;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员等级的奖励回调信息
 */
class LevelPrizeListCallback extends StringCallback {

    /**
     * Activity whose prize list, adapter, page counters and views this callback reads and updates.
     */
    final LevelOrTaskCheckMoreActivity activity;

    LevelPrizeListCallback(LevelOrTaskCheckMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // Dismissed before the body is checked, so a null response or a parse error still clears
        // the loading indicator.
        activity.dismissLoading();
        if (response != null) {
            Logger.info(activity.TAG, "获取等级奖励的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");

                // Clearing happens before errcode is checked, so a failed first-page request also
                // empties the visible list; later pages keep the earlier entries and append to
                // them.
                if (activity.page == 0) {//第一页，还需要清空
                    if (activity.prizeList == null) {
                        activity.prizeList = new ArrayList<>();
                    } else {
                        activity.prizeList.clear();
                        if (activity.prizeAdapter != null) {
                            // The adapter is notified right after clearing, so it is told about
                            // the shrunken list before any new rows are added.
                            activity.prizeAdapter.notifyDataSetChanged();
                        }
                    }
                }
                if (errcode == 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    PrizeRecording prizeRecording;
                    JSONObject object;
                    // Missing fields fall back to the empty string from optString or 0 from optInt
                    // rather than throwing, so one incomplete record does not abort the page.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        object = jsonArray.getJSONObject(i);
                        prizeRecording = new PrizeRecording();
                        prizeRecording.setId(object.optInt("id"));
                        prizeRecording.setActivityId(object.optInt("activity_id"));
                        prizeRecording.setType(object.optString("type"));
                        prizeRecording.setRemark(object.optString("remark"));
                        prizeRecording.setAmount(object.optString("amount"));
                        prizeRecording.setCreateTime(object.optString("create_time"));
                        prizeRecording.setGetTime(object.optString("get_time"));
                        prizeRecording.setStatus(object.optString("status"));
                        prizeRecording.setSalaryType(object.optInt("salary_type"));
                        prizeRecording.setRequire(object.optString("require"));
                        prizeRecording.setOrderNum(object.optString("order_num"));
                        prizeRecording.setTitle(object.optString("title"));
                        prizeRecording.setGroupId(object.optInt("group_id"));
                        prizeRecording.setGroupStatus(object.optInt("group_status"));
                        activity.prizeList.add(prizeRecording);
                    }
                    JSONObject pageJsonObj = jsonObject.getJSONObject("page");
                    if (pageJsonObj != null) {
                        // The pull listener compares page against this value before it fetches
                        // another page.
                        activity.totalPage = pageJsonObj.getInt("total_page");
                    }

                    // The adapter is created on the first non-empty result and reused afterwards;
                    // an empty result leaves the list view and the empty-data text as they were.
                    if (activity.prizeList != null && activity.prizeList.size() > 0) {
                        if (activity.prizeAdapter == null) {
                            activity.prizeAdapter = new PrizeRecordingAdapter(activity, activity.prizeList);
                            activity.listView.setAdapter(activity.prizeAdapter);
                        } else {
                            activity.prizeAdapter.notifyDataSetChanged();
                        }
                        if (activity.noDataText.getVisibility() == View.VISIBLE) {
                            activity.noDataText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Server-reported errors are shown through the shared handler, and the
                    // empty-data text is made visible in place of the list.
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode,
                            errmsg);
                    if (activity.noDataText.getVisibility() == View.GONE) {
                        activity.noDataText.setVisibility(View.VISIBLE);
                    }
                }

            } catch (JSONException e) {
                // A malformed body is only printed; the list keeps whatever state the page-0
                // clearing step left it in.
                e.printStackTrace();
            }
        }
    }
}
