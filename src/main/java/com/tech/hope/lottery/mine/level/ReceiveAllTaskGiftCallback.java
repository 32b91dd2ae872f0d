/*
 * Handles the reply to claiming a task gift on the check-more screen. On success it marks the
 * activity as needing a refresh and shows a DelayDismissDialog with the growth score and any bonus
 * amount. It then sets the claimed task's state to 3 in levelTaskList, so the row updates in place
 * without a reload. Server errors go to the shared error handler.
 */
package com.tech.hope.lottery.mine.level;

import app.network2.callback.StringCallback;
import app.lottery.adapter.TaskListAdapter;
import app.util.ErrorHandler;
import app.util.Logger;
import com.tech.hope.widget.DelayDismissDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取所有任务礼包的回调
 */
class ReceiveAllTaskGiftCallback extends StringCallback {

    final LevelOrTaskCheckMoreActivity activity;
    /**
     * Index into levelTaskList of the task whose gift was claimed; it must still point at the same
     * task when the reply arrives.
     */
    final int position;

    ReceiveAllTaskGiftCallback(LevelOrTaskCheckMoreActivity activity, int position) {
        this.activity = activity;
        this.position = position;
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
            Logger.info(activity.TAG, "领取所有任务礼包的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                if (errcode == 0) {

                    // The flag is set before the data is read, so it stays true even if reading
                    // "data" throws afterwards.
                    activity.refreshNeeded = true;

                    JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                    String score = dataJsonObject.optString("score");
                    String handsel = dataJsonObject.optString("handsel");
                    // An empty handsel or one that parses to zero, such as "0.00", gives the
                    // score-only text; handsel "5" with score "10" gives "+5彩金\n+10成长值".
                    if (!handsel.equals("") && Double.parseDouble(handsel) != 0) {
                        DelayDismissDialog dialog = new DelayDismissDialog(activity, "领取成功",
                                "+" + handsel + "彩金\n+" + score + "成长值");
                        dialog.show();
                    } else {
                        DelayDismissDialog dialog = new DelayDismissDialog(activity, "领取成功",
                                "+" + score + "成长值");
                        dialog.show();
                    }

                    if (activity.levelTaskList != null && activity.levelTaskList.get(position) != null) {

                        // State 3 is written locally instead of reloading the page; the adapter is
                        // created if it is missing, so the change is displayed either way.
                        activity.levelTaskList.get(position).setState(3);
                        if (activity.levelTaskAdapter == null) {
                            activity.levelTaskAdapter = new TaskListAdapter(activity, activity.levelTaskList);
                            activity.listView.setAdapter(activity.levelTaskAdapter);
                        } else {
                            activity.levelTaskAdapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    // A nonzero errcode leaves the task list and the refresh flag untouched.
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode,
                            errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
