/*
 * Handles the server reply for a page of member-level tasks on the check-more screen. It resets
 * levelTaskList on page 0 and appends the parsed tasks. It stores total_page for paging and
 * creates or refreshes the TaskListAdapter. A nonzero errcode goes to the shared error handler and
 * shows the empty-data text.
 */
package com.tech.hope.lottery.mine.level;

import android.view.View;

import app.lottery.adapter.TaskListAdapter;
import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import com.tech.hope.bean.MemberLevelTaskInfo;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员等级的任务列表回调
 */
class LevelTaskListCallback extends StringCallback {

    final LevelOrTaskCheckMoreActivity activity;

    LevelTaskListCallback(LevelOrTaskCheckMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // Dismissed first, so the loading indicator clears even when the body is null or fails to
        // parse.
        activity.dismissLoading();
        if (response != null) {
            Logger.info(activity.TAG, "获取成长礼包的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");

                // The reset runs before errcode is checked, so even a failed refresh of page 0
                // empties the list; pages after 0 append to what is already held.
                if (activity.page == 0) {//第一页，还需要清空数据
                    if (activity.levelTaskList == null) {
                        activity.levelTaskList = new ArrayList<>();
                    } else {
                        activity.levelTaskList.clear();
                        if (activity.levelTaskAdapter != null) {
                            activity.levelTaskAdapter.notifyDataSetChanged();
                        }
                    }
                }

                if (errcode == 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    MemberLevelTaskInfo info ;
                    JSONObject object;
                    // Text fields use optString and default to empty, but state is read with
                    // getInt, so a task missing "state" throws and the rest of that page is not
                    // added or displayed.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        object = jsonArray.getJSONObject(i);
                        info = new MemberLevelTaskInfo();
                        info.setId(object.optString("id"));
                        info.setTitle(object.optString("title"));
                        info.setDescription(object.optString("description"));
                        info.setCondition(object.optString("condition"));
                        info.setDetail(object.optString("detail"));
                        info.setScore(object.optString("score"));
                        info.setHandsel(object.optString("handsel"));
                        info.setState(object.getInt("state"));
                        activity.levelTaskList.add(info);
                    }
                    JSONObject pageJsonObj = jsonObject.getJSONObject("page");
                    if (pageJsonObj != null) {
                        // The pull listener compares page with this value to decide whether
                        // another page is fetched.
                        activity.totalPage = pageJsonObj.getInt("total_page");
                    }
                    // The empty-data text is hidden before binding; the adapter is built once on
                    // the first non-empty result and only notified after that.
                    if (activity.levelTaskList != null && activity.levelTaskList.size() > 0) {
                        if (activity.noDataText.getVisibility() == View.VISIBLE) {
                            activity.noDataText.setVisibility(View.GONE);
                        }
                        if (activity.levelTaskAdapter == null) {
                            activity.levelTaskAdapter = new TaskListAdapter(activity, activity.levelTaskList);
                            activity.listView.setAdapter(activity.levelTaskAdapter);
                        } else {
                            activity.levelTaskAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Errors reported by the server go through the shared handler, and the
                    // empty-data text replaces the list.
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode,
                            errmsg);
                    if (activity.noDataText.getVisibility() == View.GONE) {
                        activity.noDataText.setVisibility(View.VISIBLE);
                    }
                }

            } catch (JSONException e) {
                // A malformed body is only printed; the list stays as the page-0 reset left it.
                e.printStackTrace();
            }
        }
    }
}
