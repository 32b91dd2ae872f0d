/*
 * Handles the reply to claiming one level prize on the member level screen. Success shows the
 * prize amount taken from prizeList at the given position, and errcode 23003 shows the server
 * message in a dialog; both then reload the salary list. Other codes show errmsg as a toast.
 * Unlike the check-more version, no refresh flag or page counter is touched.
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
class ReceiveMemberLevelPrizeCallback extends StringCallback {

    final MemberLevelActivity activity;
    /**
     * Index into prizeList of the claimed prize; it is read when the reply arrives, so it must
     * still match the same entry then.
     */
    final int position;

    ReceiveMemberLevelPrizeCallback(MemberLevelActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        Toast.makeText(activity, "领取失败,请稍候重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response != null) {
            Logger.info("MemberLevelActivity", "领取等级奖励的response: " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                if (errcode == 0) {
                    //领取成功
                    DelayDismissDialog dialog = new DelayDismissDialog(activity, "领取成功",
                            "+" + activity.prizeList.get(position).getAmount() + " 元等级奖励");
                    dialog.show();

                    activity.loadSalaryList();//领取成功后就要刷新列表
                } else if (errcode == 23003) {//需要刷新列表
                    // The server's message is shown in a dialog with a single confirm label, and
                    // the list is reloaded as on success.
                    CommonCustomDialog dialog = new CommonCustomDialog(activity, errmsg, "好的", -1);
                    dialog.show();

                    activity.loadSalaryList();//刷新列表

                } else {
                    Toast.makeText(activity, errmsg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
