/*
 * Handles the reply to claiming a task gift on the member level screen. On success it reloads the
 * user info and shows a dialog with the growth score and any bonus amount. It then reloads the
 * task list. Server errors go to the shared error handler.
 */
package com.tech.hope.lottery.mine.level;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import com.tech.hope.widget.DelayDismissDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取任务奖励的回调
 */
class ReceiveTaskGiftCallback extends StringCallback {

    final MemberLevelActivity activity;
    /**
     * Position of the claimed task in the activity's taskList; it is used only to check that the
     * entry exists before reloading.
     */
    final int position;

    ReceiveTaskGiftCallback(MemberLevelActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());

    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response != null) {
            Logger.info("MemberLevelActivity", "领取任务奖励的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                if (errcode == 0) {
                    JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                    String score = dataJsonObject.optString("score");

                    // The user info reload starts as soon as the claim succeeds, before the reward
                    // message is built.
                    activity.loadUserInfo();

                    String handsel = dataJsonObject.optString("handsel");
                    // An empty handsel or one that parses to zero gives the score-only text; for
                    // example handsel "0" with score "20" shows "+20成长值".
                    if (!handsel.equals("") && Double.parseDouble(handsel) != 0) {
                        DelayDismissDialog dialog = new DelayDismissDialog(activity, "领取成功",
                                "+" + handsel + "彩金\n+" + score + "成长值");
                        dialog.show();

                    } else {
                        DelayDismissDialog dialog = new DelayDismissDialog(activity, "领取成功",
                                "+" + score + "成长值");
                        dialog.show();

                    }

                    // The task list is reloaded only when taskList is present and holds a non-null
                    // entry at the position.
                    if (activity.taskList != null && activity.taskList.get(position) != null) {
                        activity.loadTaskList();
                    }

                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode,
                            errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
