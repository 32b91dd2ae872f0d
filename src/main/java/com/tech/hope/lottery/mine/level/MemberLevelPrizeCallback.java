/*
 * Handles the member level screen's full prize list reply. Each parsed reply rebuilds prizeList
 * from scratch and counts entries whose group_status is 1 for the unclaimed badge. It binds the
 * list only while the level prize tab (tabIndex 0) is selected; on other tabs only the data and
 * the badge change. For tab 0 the empty-data layout is shown whenever there are no rows or the
 * request fails.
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
 * 会员等级的所有奖励回调
 */
class MemberLevelPrizeCallback extends StringCallback {

    final MemberLevelActivity activity;

    MemberLevelPrizeCallback(MemberLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
        // The empty-data layout is shown only when the level prize tab is the current one.
        if (activity.tabIndex == 0) {
            if (activity.noDataLayout.getVisibility() == View.GONE) {
                activity.noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response != null) {
            Logger.info("MemberLevelActivity", "获取等级奖励的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                // There is no page check here: every parsed reply replaces the whole list, and the
                // adapter is notified right after clearing.
                if (activity.prizeList == null) {
                    activity.prizeList = new ArrayList<>();
                } else {
                    activity.prizeList.clear();
                    if (activity.prizeAdapter != null) {
                        activity.prizeAdapter.notifyDataSetChanged();
                    }
                }
                if (errcode == 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    PrizeRecording prizeRecording;
                    JSONObject object;
                    // Counts every entry with group_status 1, including the one at index 5 that is
                    // left out of the list.
                    byte unObtainCount = 0;//等级奖励的未领取的数量
                    int groupStatus;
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

                        groupStatus = object.optInt("group_status");
                        if (groupStatus == 1) {
                            unObtainCount++;
                        }
                        prizeRecording.setGroupStatus(groupStatus);
                        // So a reply of 8 entries yields 7 rows, while all 8 still count toward
                        // the badge if their group_status is 1.
                        if (i != 5) {//跳过下标为5的数据
                            activity.prizeList.add(prizeRecording);
                        }
                    }
                    // More than 5 shows "5+", 0 hides the badge, otherwise the count is shown.
                    if (unObtainCount > 5) {
                        activity.levelPrizeUnclaimedText.setVisibility(View.VISIBLE);
                        activity.levelPrizeUnclaimedText.setText("5+");
                    } else if (unObtainCount == 0) {
                        activity.levelPrizeUnclaimedText.setText("0");
                        activity.levelPrizeUnclaimedText.setVisibility(View.GONE);
                    } else {
                        activity.levelPrizeUnclaimedText.setText(String.valueOf(unObtainCount));
                        activity.levelPrizeUnclaimedText.setVisibility(View.VISIBLE);
                    }

                    // Binding is limited to tab 0, so a reply that arrives while another tab is
                    // selected does not switch the list view to prizes.
                    if (activity.prizeList != null && activity.prizeList.size() > 0 && activity.tabIndex == 0) {
                        if (activity.noDataLayout.getVisibility() == View.VISIBLE) {
                            activity.noDataLayout.setVisibility(View.GONE);
                        }
                        if (activity.prizeAdapter == null) {
                            activity.prizeAdapter = new PrizeRecordingAdapter(activity, activity.prizeList);
                            activity.listView.setAdapter(activity.prizeAdapter);
                        } else {
                            activity.prizeAdapter.notifyDataSetChanged();
                        }
                    } else if (activity.tabIndex == 0) {
                        if (activity.noDataLayout.getVisibility() == View.GONE) {
                            activity.noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A nonzero errcode shows no message, only the empty-data layout on tab 0, and
                    // the badge keeps its previous value.
                    if (activity.tabIndex == 0) {
                        if (activity.noDataLayout.getVisibility() == View.GONE) {
                            activity.noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }

            } catch (JSONException e) {
                // A malformed body is only printed; the list has already been cleared by then.
                e.printStackTrace();
            }
        }
    }
}
