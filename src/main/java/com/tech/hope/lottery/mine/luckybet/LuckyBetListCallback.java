/*
 * Turns a list response into LuckyBetItem rows in the activity's shared bets list and redraws it.
 * A page of 0 means a fresh query, so bets is created or cleared before rows are added; any other
 * page appends to the existing rows. The explanation view is updated from the "instroduction"
 * field whatever the errcode, and it is shown only when that field is non-empty. On a network
 * error the list is emptied and redrawn so that no stale rows remain.
 */
package com.tech.hope.lottery.mine.luckybet;

import android.text.TextUtils;
import android.view.View;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.LuckyBetItem;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LuckyBetListCallback extends StringCallback {
    final LuckyBetActivity activity;

    LuckyBetListCallback(final LuckyBetActivity activity) {this.activity = activity;}

    @Override
    public void onError(final Call call, final Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
        // bets ends up empty but never null, which refreshList requires.
        if (activity.bets == null) {
            activity.bets = new ArrayList<>();
        } else {
            activity.bets.clear();
        }
        activity.refreshList();

    }

    @Override
    public void onResponse(final String response, int id) {
        activity.hideLoading();
        if (response == null) return;
        Logger.info("LuckyBetActivity", "幸运注单列表的response ：" + response);
        JSONObject object;
        try {
            object = new JSONObject(response);
            int code = object.getInt("errcode");
            String msg = object.optString("errmsg");
            // Clearing happens before the errcode check, so for page 0 a non-zero errcode still
            // leaves an empty list on screen.
            if (activity.page == 0) {
                if (activity.bets == null) {
                    activity.bets = new ArrayList<>();
                } else {
                    activity.bets.clear();
                }
            }
            String instruction = object.optString("instroduction");
            activity.explainView.setVisibility(TextUtils.isEmpty(instruction) ? View.GONE : View.VISIBLE);
            activity.explainView.setText(instruction);

            if (code == 0) {
                JSONArray json = object.getJSONArray("data");
                for (int i = 0; i < json.length(); i++) {
                    JSONObject item = json.getJSONObject(i);
                    LuckyBetItem bet = new LuckyBetItem();
                    // xingyun_type "1" is labelled 彩票 and "2" is labelled 电子. Anything else is
                    // labelled 其它, including a missing field, which optString reads as "". The raw
                    // type is kept as betType because the apply and delete requests send it back.
                    String type = item.optString("xingyun_type");
                    bet.setBetType(type);
                    if (type.equals("1")) {
                        bet.setTypeName("彩票");
                    } else if (type.equals("2")) {
                        bet.setTypeName("电子");
                    } else {
                        bet.setTypeName("其它");
                    }
                    bet.setBetNumber(item.optString("xingyun_num"));
                    bet.setBetTime(item.optString("xingyun_time"));
                    bet.setIsApply(item.optString("is_apply"));
                    bet.setApplyText(item.optString("apply_text"));
                    bet.setApplyTime(item.optString("apply_time"));
                    bet.setActivityId(item.optString("activity_id"));
                    bet.setBetAmount(item.optString("xingyun_bet"));
                    bet.setWinAmount(item.optString("xingyun_win"));
                    bet.setApplyAmount(item.optString("apply_amount"));
                    bet.setOverAmount(item.optString("over_amount"));
                    activity.bets.add(bet);
                }
                // getJSONObject throws when "page" is absent. The parsed rows are then already in
                // bets, and the catch below handles the rest.
                JSONObject pjson = object.getJSONObject("page");
                if (pjson != null) {
                    activity.totalPage = pjson.getInt("total_page");
                }
            }
            activity.refreshList();

        } catch (JSONException e) {
            // Rows parsed before the failure stay in bets and are still drawn. refreshList is
            // skipped only when bets was never created, because it reads bets.size().
            e.printStackTrace();
            ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            if (activity.bets != null) {
                activity.refreshList();
            }
        }
    }
}
