/*
 * Loads the two security questions for the recovery step. The JSON reply's data array is walked.
 * For each of the first two entries, its id is appended to the activity's questionIds and its text
 * goes to question1View or question2View. As a result, index 0 of questionIds matches the first
 * label and index 1 the second.
 */
package com.tech.hope.lottery.mine.login;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

/**
 * 获取密保验证两个问题回调
 */
class SecurityQuestionsCallback extends StringCallback {
    final FindPasswordStepActivity activity;

    SecurityQuestionsCallback(FindPasswordStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response == null) return;

        Logger.info(activity.tag, "获取密保验证两个问题的response ：" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int errcode = jsonObject.getInt("errcode");
            String errmsg = jsonObject.optString("errmsg");

            // 清空目前列表
            if (activity.questionIds == null) {
                // The list is emptied before errcode is checked, so a failed reply leaves
                // questionIds empty instead of holding ids from an earlier load.
                activity.questionIds = new ArrayList<>();
            } else {
                activity.questionIds.clear();
            }

            if (errcode == 0) {
                // 请求成功，处理数据
                JSONArray dataArray = jsonObject.getJSONArray("data");
                // Entries past index 1 are ignored. With three items questionIds gets two ids.
                // With only one item it gets one id and only question1View changes.
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject data = dataArray.getJSONObject(i);
                    if (i == 0) {
                        activity.questionIds.add(data.optString("id"));
                        activity.question1View.setText(data.optString("question"));
                    } else if (i == 1) {
                        activity.questionIds.add(data.optString("id"));
                        activity.question2View.setText(data.optString("question"));
                    }
                }
            } else {
                ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
