/*
 * Handles the reply to claiming one level prize on the check-more screen. Success and errcode
 * 23003 both flag the activity for refresh, show a dialog, reset page to 0 and reload the salary
 * list. Other codes show errmsg in a toast.
 */
package com.tech.hope.lottery.mine.level;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.Logger;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.DelayDismissDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取等级奖励的回调
 */
class ReceiveLevelPrizeCallback extends StringCallback {

    final LevelOrTaskCheckMoreActivity activity;
    /**
     * Index into prizeList of the claimed prize, read back for the amount shown in the success
     * message.
     */
    final int position;

    ReceiveLevelPrizeCallback(LevelOrTaskCheckMoreActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        Toast.makeText(activity, "领取失败,请稍候重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();
        if (response != null) {
            Logger.info(activity.TAG, "领取等级奖励的response: " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                if (errcode == 0) {
                    activity.refreshNeeded = true;//领取成功后就要刷新列表
                    //领取成功
                    DelayDismissDialog dialog = new DelayDismissDialog(activity, "领取成功",
                            "+" + activity.prizeList.get(position).getAmount() + " 元等级奖励");
                    dialog.show();

                    // The page is reset before loadSalaryList, so the prize list callback sees
                    // page 0 and clears the old rows instead of appending to them.
                    activity.page = 0;
                    activity.loadSalaryList();
                } else if (errcode == 23003) {//需要刷新列表
                    activity.refreshNeeded = true;
                    // For this code the server's errmsg is shown in a dialog rather than a toast,
                    // and the list is reloaded the same way as on success.
                    CommonCustomDialog dialog = new CommonCustomDialog(activity, errmsg, "好的", -1);
                    dialog.show();
                    activity.page = 0;
                    activity.loadSalaryList();
                } else {
                    Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
