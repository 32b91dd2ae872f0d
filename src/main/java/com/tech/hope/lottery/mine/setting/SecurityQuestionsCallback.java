/*
 * Handles the reply to the security-question list request and fills the activity's two question
 * maps from it. Every reply first closes the loading dialog. An errcode of zero puts each entry of
 * data into questionOptions as question id to question text and mirrors it into
 * questionOptionsCopy. Other error codes and unparsable JSON leave both maps null, which the
 * activity's validateInputs treats as questions not loaded.
 */
package com.tech.hope.lottery.mine.setting;

import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

class SecurityQuestionsCallback extends StringCallback {
    final SettingSecurityActivity activity;

    SecurityQuestionsCallback(SettingSecurityActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Transport failure: the maps are left as they were, and only the exception message is
        // shown.
        activity.dismissLoadingDialog();
        ErrorHandler.getInstance()
                .showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String content, int id) {
        activity.dismissLoadingDialog();
        // A null body only closes the dialog, and the maps keep their previous contents.
        if (content != null) {
            Logger.info(activity.logTag, "密保问题下拉框的response ：" + content);
            try {
                JSONObject result = new JSONObject(content);
                int errorCode = result.getInt("errcode");
                String msg = result.optString("errmsg");
                // Both maps are emptied before errcode is checked. An error response then
                // resets them to null so the list is requested again.
                if (activity.questionOptions == null) {
                    activity.questionOptions = new LinkedHashMap<>();
                } else {
                    activity.questionOptions.clear();
                }
                if (activity.questionOptionsCopy == null) {
                    activity.questionOptionsCopy = new LinkedHashMap<>();
                } else {
                    activity.questionOptionsCopy.clear();
                }
                if (errorCode == 0) {
                    // 数据解析
                    JSONArray data = result.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject data2 = data.getJSONObject(i);
                        // optString gives an empty string for a missing id or question, a repeated
                        // id overwrites the earlier entry, and LinkedHashMap keeps server order;
                        // for data [{id:"1",question:"A"},{id:"2",question:"B"}] both maps end as
                        // 1→A, 2→B.
                        activity.questionOptions.put(data2.optString("id"),
                                data2.optString("question"));
                        // Copying the whole map on each pass leaves questionOptionsCopy equal to
                        // questionOptions once the loop ends.
                        activity.questionOptionsCopy.putAll(activity.questionOptions);
                    }
                } else {
                    activity.questionOptions = null;
                    activity.questionOptionsCopy = null;
                    ErrorHandler.getInstance()
                            .handleErrorCode(activity, errorCode, msg);
                }
            } catch (JSONException e) {
                // A parse error is printed and shown, and the maps are reset so they load again.
                e.printStackTrace();
                activity.questionOptions = null;
                activity.questionOptionsCopy = null;
                ErrorHandler.getInstance()
                        .showErrorToast(activity, e.getMessage());
            }
        }
    }
}
