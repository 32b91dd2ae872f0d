/*
 * Handles the task-list reply for MemberLevelActivity: it closes the loading dialog, empties or
 * creates the activity's taskList, parses each data entry into a MemberLevelTaskInfo and counts
 * entries whose state is 1 for the badge text. It then shows the list through TaskListAdapter, or
 * the no-data layout, only when tabIndex is 1. A network error or nonzero errcode on that tab
 * shows the no-data layout, and JSON errors are only printed.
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

class MemberLevelTaskCallback extends StringCallback {
    final MemberLevelActivity activity;

    MemberLevelTaskCallback(MemberLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Closed first so it happens even when nothing below changes the views.
        this.activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(this.activity, e.getMessage());
        // The empty view is touched only while tabIndex is 1.
        if (this.activity.tabIndex == 1) {
            if (this.activity.noDataLayout.getVisibility() == View.GONE) {
                this.activity.noDataLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onResponse(String response, int id) {
        this.activity.hideLoading();
        if (response != null) {
            Logger.info("MemberLevelActivity", "获取任务奖励的response ：" + response);

            try {
                JSONObject json = new JSONObject(response);
                // A missing errcode throws JSONException, so nothing below runs and only the stack
                // trace is printed.
                int errCode = json.getInt("errcode");
                json.optString("errmsg");
                // The list object is kept across replies because the adapter is built around it;
                // clearing and notifying empties the shown rows before the new ones are parsed.
                if (activity.taskList == null) {
                    activity.taskList = new ArrayList<>();
                } else {
                    activity.taskList.clear();
                    if (activity.taskAdapter != null) {
                        activity.taskAdapter.notifyDataSetChanged();
                    }
                }

                if (errCode == 0) {
                    JSONArray dataArray = json.getJSONArray("data");
                    // optInt gives 0 for a missing state, so such entries are not counted.
                    int taskUndoneCount = 0;
                    for (int i = 0; i < dataArray.length(); ++i) {
                        JSONObject temp = dataArray.getJSONObject(i);
                        MemberLevelTaskInfo taskInfo = new MemberLevelTaskInfo();
                        taskInfo.setId(temp.optString("id"));
                        taskInfo.setTitle(temp.optString("title"));
                        taskInfo.setDescription(temp.optString("description"));
                        taskInfo.setCondition(temp.optString("condition"));
                        taskInfo.setDetail(temp.optString("detail"));
                        taskInfo.setScore(temp.optString("score"));
                        taskInfo.setHandsel(temp.optString("handsel"));
                        int state = temp.optInt("state");
                        if (state == 1) {
                            ++taskUndoneCount;
                        }

                        taskInfo.setState(state);
                        // The entry at index 5 is counted in the badge but not added to the list:
                        // seven entries give a list of six.
                        if (i != 5) {
                            activity.taskList.add(taskInfo);
                        }
                    }

                    // The badge shows up to 5, then 5+; e.g. 3 shows 3 and 8 shows 5+.
                    if (taskUndoneCount > 5) {
                        activity.taskPrizeUnclaimedText.setText("5+");
                    } else {
                        activity.taskPrizeUnclaimedText.setText(String.valueOf(taskUndoneCount));
                    }

                    // With an empty data array the badge changes and, on tab 1, the empty view is
                    // shown.
                    if (activity.taskList != null && activity.taskList.size() > 0) {
                        // On another tab the list is filled but the adapter and views are left
                        // alone.
                        if (activity.tabIndex != 1) {
                            return;
                        }

                        if (activity.noDataLayout.getVisibility() == View.VISIBLE) {
                            activity.noDataLayout.setVisibility(View.GONE);
                        }

                        // The adapter is created once with taskList; later replies only notify it,
                        // since taskList is refilled in place.
                        if (activity.taskAdapter == null) {
                            activity.taskAdapter = new TaskListAdapter(activity, activity.taskList);
                            activity.listView.setAdapter(activity.taskAdapter);
                        } else {
                            activity.taskAdapter.notifyDataSetChanged();
                        }
                    } else if (activity.tabIndex == 1 && activity.noDataLayout.getVisibility() == View.GONE) {
                        activity.noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else if (activity.tabIndex == 1 && activity.noDataLayout.getVisibility() == View.GONE) {
                    activity.noDataLayout.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                // An error mid-array leaves the entries already added, and the adapter is not
                // notified.
                e.printStackTrace();
            }
        }

    }
}
