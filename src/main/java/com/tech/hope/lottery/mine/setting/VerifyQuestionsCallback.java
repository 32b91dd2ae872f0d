/*
 * Fills the verify screen with the security questions returned by the server. The loading
 * indicator is dismissed first. The questions list is then created or emptied before errcode is
 * checked, so a failed reply still leaves it empty. On errcode 0, items from data are read in
 * order into questions and the question views; any other code goes to ErrorHandler.
 */
package com.tech.hope.lottery.mine.setting;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密保验证两个问题的回调
 */
class VerifyQuestionsCallback extends StringCallback {

    final VerifySecurityActivity activity;

    VerifyQuestionsCallback(VerifySecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();
        if (response != null) {
            Logger.info(activity.tag, "获取密保验证两个问题的response ：" + response);
            try {
                JSONObject jsonObj = new JSONObject(response);
                int errcode = jsonObj.getInt("errcode");
                String errmsg = jsonObj.optString("errmsg");

                // Resetting the list here keeps ids from an earlier reply from mixing with new
                // ones. For example, two calls that each return two items still leave exactly two
                // ids.
                if (activity.questions == null) {
                    activity.questions = new ArrayList<String>();
                } else {
                    activity.questions.clear();
                }

                // 密保问题的回调
                if (errcode == 0) {
                    // getJSONArray throws if data is missing or is not an array. The catch only
                    // prints the trace, so questions stays empty and the views keep their earlier
                    // text.
                    JSONArray jsonArray = jsonObj.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject eveObj = jsonArray.getJSONObject(i);

                        // Only the first two items are used: index 0 fills question 1 and index 1
                        // fills question 2. Extra items are ignored. With a single item,
                        // questions holds one id and question 2 keeps its old text.
                        if (i == 0) {
                            // 问题1
                            activity.questions.add(eveObj.optString("id"));
                            activity.question1View.setText(eveObj.optString("question"));
                        } else if (i == 1) {
                            // 问题2
                            activity.questions.add(eveObj.optString("id"));
                            activity.question2View.setText(eveObj.optString("question"));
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
}
