/*
 * Loads the account groups for AccountRecordingActivity, rebuilds its groupNames, groupIds and
 * groupMap, then sets the tab strip and requests the first detail page. Detail loading therefore
 * waits on this reply, and AccountDetailsCallback labels its rows from the groupMap built here.
 */
package com.tech.hope.lottery.mine.recording;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccountGroupsCallback extends StringCallback {
    final AccountRecordingActivity activity;

    AccountGroupsCallback(AccountRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On failure the group collections keep whatever they held and no details are requested.
        this.activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(this.activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        if (response != null) {
            Logger.info("AccountRecordingActivity", "账户明细分组的response ："+response);
            try {
                JSONObject responseObject = new JSONObject(response);
                int errorCode = responseObject.getInt("errcode");
                String errorString = responseObject.optString("errmsg");
                // All three collections are emptied before errcode is checked. An error reply
                // therefore leaves them empty, and the tab and filter listeners then return early.
                if (this.activity.groupNames == null) {
                    this.activity.groupNames = new ArrayList<>();
                } else {
                    this.activity.groupNames.clear();
                }
                if (this.activity.groupIds == null) {
                    this.activity.groupIds = new ArrayList<>();
                } else {
                    this.activity.groupIds.clear();
                }
                if (this.activity.groupMap == null) {
                    this.activity.groupMap = new LinkedHashMap<>();
                } else {
                    this.activity.groupMap.clear();
                }
                if (errorCode == 0) {
                    JSONArray dataArray = responseObject.getJSONArray("data");
                    // Index 0 is the 全部 entry with an empty id. groupNames and groupIds grow
                    // together, so a tab index picks the same position in both; for example, the
                    // second server group sits at index 2.
                    this.activity.groupNames.add("全部");
                    this.activity.groupIds.add("");
                    this.activity.groupMap.put("", "全部");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject groupObject = dataArray.getJSONObject(i);
                        String id1 = groupObject.optString("id");
                        String name = groupObject.optString("group_name");
                        this.activity.groupIds.add(id1);
                        this.activity.groupNames.add(name);
                        // groupMap is a LinkedHashMap keyed by id, so a repeated id keeps one map
                        // entry with the later name, while both lists get two entries.
                        this.activity.groupMap.put(id1, name);
                    }
                    if (this.activity.groupIds != null && this.activity.groupIds.size() > 0) {
                        // Tabs are set with the current selectedTab before requestData runs, so
                        // the first request uses the tab already chosen.
                        this.activity.tabFlowLine.setTabs(this.activity.groupNames, this.activity.selectedTab);
                        this.activity.requestData();
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(this.activity, errorCode, errorString);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
