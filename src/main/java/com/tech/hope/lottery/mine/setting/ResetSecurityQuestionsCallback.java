/*
 * Fills the reset-security screen's two question maps from the server's question list. On errcode
 * 0, each data item's id and question text go into questionMap, and remainingQuestions ends up
 * with the same pairs in the same order. On an error code or unreadable JSON, both maps are set to
 * null and the error is reported. Loading is dismissed first on every path.
 */
package com.tech.hope.lottery.mine.setting;

import java.util.LinkedHashMap;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密保问题下拉框的回调
 */
class ResetSecurityQuestionsCallback extends StringCallback {

    final ResetSecurityActivity activity;

    ResetSecurityQuestionsCallback(ResetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On a network failure the maps are left as they were.
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();
        if (response != null) {
            Logger.info(activity.tag, "密保问题下拉框的response ：" + response);
            try {
                JSONObject jsonObj = new JSONObject(response);
                // getInt throws when errcode is missing or not a number. The catch then nulls both
                // maps even though they have not been touched yet.
                int errcode = jsonObj.getInt("errcode");
                String errmsg = jsonObj.optString("errmsg");

                // Both maps are created or emptied before errcode is checked. A failed reply then
                // resets them to null, so the next question tap requests the list again.
                if (activity.questionMap == null) {
                    // LinkedHashMap keeps the questions in the order the server sent them.
                    activity.questionMap = new LinkedHashMap<String, String>();
                } else {
                    activity.questionMap.clear();
                }

                if (activity.remainingQuestions == null) {
                    activity.remainingQuestions = new LinkedHashMap<String, String>();
                } else {
                    activity.remainingQuestions.clear();
                }

                // 密保问题的回调
                if (errcode == 0) {
                    // A missing or non-array data field throws into the catch, which discards the
                    // maps that were just created.
                    JSONArray jsonArray = jsonObj.getJSONArray("data");

                    // 遍历所有返回的问题项目
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject eveObj = jsonArray.getJSONObject(i);
                        // A repeated id replaces the earlier question text under that id.
                        activity.questionMap.put(eveObj.optString("id"), eveObj.optString("question"));
                        // The whole map is copied on each pass. With items a and b,
                        // remainingQuestions holds {a} after the first pass and {a, b} after the
                        // second.
                        activity.remainingQuestions.putAll(activity.questionMap);
                    }
                } else {
                    activity.questionMap = null;
                    activity.remainingQuestions = null;
                    // handleErrorCode receives both the code and the server's message.
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                activity.questionMap = null;
                activity.remainingQuestions = null;
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
