/*
 * Fills the member-level details screen with the user's score figures from a user-info response
 * and feeds the level seek bar. Both callbacks first dismiss the fragment's loading dialog. A zero
 * errcode leads to reading the data object, any other code goes to ErrorHandler, and parse errors
 * become an error toast. It writes straight into the fragment's views and reads its levelList, so
 * the fragment must have bound its views before the response arrives.
 */
package com.tech.hope.lottery.mine.level;

import android.annotation.SuppressLint;
import android.view.View;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

class BalanceCallback  extends StringCallback {
    final MemberLevelDetailsFragment fragment;

    BalanceCallback(MemberLevelDetailsFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        fragment.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(String response, int id) {
        fragment.dismissLoading();
        if (response != null) {
            Logger.info(fragment.TAG, "用户余额和消息的response ：" + response);

            try {
                JSONObject jresult = new JSONObject(response);
                int errcode = jresult.getInt("errcode");
                String errmsg = jresult.optString("errmsg");
                if (errcode == 0) {
                    JSONObject object = jresult.getJSONObject("data");
                    // Numbers become text by string concatenation, so a score of 120 shows as
                    // "120".
                    fragment.codeText.setText(object.getInt("score_pay") + "");
                    // A zero recharge score hides the whole recharge row rather than showing 0.
                    if (object.getInt("score_recharge")== 0) {
                        fragment.rechargeLayout.setVisibility(View.GONE);
                    }else {
                        fragment.rechargeLayout.setVisibility(View.VISIBLE);
                        fragment.rechargeText.setText(object.getInt("score_recharge") + "");
                    }
                    fragment.taskText.setText(object.getInt("score_task") + "");

                    int userLevel = object.getInt("userLevel");
                    int isNeedScore = object.getInt("isNeedScore");
                    int scoreAll = object.getInt("scoreAll");
                    int nextLevelDownScore = object.getInt("nextLevelDownScore");
                    // The seek bar gets data only when a non-empty level list came in through the
                    // fragment's arguments; otherwise it is left untouched.
                    if (fragment.levelList != null && fragment.levelList.size() > 0) {
                        fragment.seekbar.setData(scoreAll, nextLevelDownScore, userLevel, isNeedScore, fragment.levelList, null,null,null);
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(fragment.getActivity(), errcode, errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
            }
        }
    }
}
