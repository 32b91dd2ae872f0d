/*
 * Loads the tag list behind the tab strip and starts the first list request. tags is created or
 * cleared on every parsed reply, so a non-zero errcode leaves it empty and no list request is
 * made. On success "全部" is placed at index 0, ahead of the server's tag_name values, and
 * requestData relies on this to leave out search_name. The strip then receives the tags with the
 * current selectedTab before requestData runs.
 */
package com.tech.hope.lottery.mine.luckybet;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LuckyBetTagsCallback extends StringCallback {
    final LuckyBetActivity activity;
    LuckyBetTagsCallback(final LuckyBetActivity activity){this.activity = activity;}
    @Override
    public void onError(Call call, Exception e, int id) {
        // After a failed tag request tags is left unchanged. If it is still null, requestData
        // keeps returning without a request.
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response != null) {
            Logger.info("LuckyBetActivity", "幸运注单分组的response ：" + response);
            JSONObject object;
            try {
                object = new JSONObject(response);
                int code = object.getInt("errcode");
                String msg = object.optString("errmsg");
                if (activity.tags == null) {
                    activity.tags = new ArrayList<>();
                } else {
                    activity.tags.clear();
                }
                if (code == 0) {
                    JSONArray json = object.getJSONArray("data");
                    activity.tags.add("全部");
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject item = json.getJSONObject(i);
                        String tag = item.optString("tag_name");
                        activity.tags.add(tag);
                    }
                    if (activity.tags != null && activity.tags.size() > 0) {
                        activity.tabFlowLine.setTabs(activity.tags, activity.selectedTab);
                        activity.requestData();
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, code, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
