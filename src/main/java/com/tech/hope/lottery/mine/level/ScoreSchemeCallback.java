/*
 * Handles the score-rules reply for MemberLevelRulesFragment: it closes the loading dialog and, on
 * errcode 0, joins each data entry's title and content into lines shown in the fragment's howText.
 * Other codes go to ErrorHandler with the server's message, network errors show a toast, and JSON
 * errors are only printed.
 */
package com.tech.hope.lottery.mine.level;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ScoreSchemeCallback extends StringCallback {
    final MemberLevelRulesFragment owner;

    ScoreSchemeCallback(MemberLevelRulesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        this.owner.hideLoading();
        ErrorHandler.getInstance().showErrorToast(this.owner.getActivity(), e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        this.owner.hideLoading();
        if (response != null) {
            Logger.info(this.owner.TAG, "获取积分相关方案的response ：" + response);

            try {
                JSONObject json = new JSONObject(response);
                // A missing errcode throws JSONException and ends in the catch.
                int code = json.getInt("errcode");
                if (code == 0) {
                    JSONArray ruleArray = json.getJSONArray("data");
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < ruleArray.length(); ++i) {
                        JSONObject rule = ruleArray.getJSONObject(i);
                        String title = rule.optString("title");
                        String content = rule.optString("content");
                        // A newline follows every entry but the last: rules A with x and B with y
                        // give A：x, a line break, then B：y.
                        if (i == ruleArray.length() - 1) {
                            sb.append(title + "：" + content);
                        } else {
                            sb.append(title + "：" + content + "\n");
                        }
                    }
                    this.owner.howText.setText(sb.toString());
                } else {
                    String msg = json.optString("errmsg");
                    ErrorHandler.getInstance().handleErrorCode(this.owner.getActivity(), code, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
