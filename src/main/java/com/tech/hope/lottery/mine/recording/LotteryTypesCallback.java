/*
 * Parses the lottery types returned by the server into the filter options of the betting-record
 * screen, and opens that filter when at least one option is present. The activity's
 * lotteryFilterItems list is created on first use and cleared on later replies, so each response
 * replaces the options instead of adding to them. A non-zero errcode is passed, with the server's
 * message, to the shared error handler.
 */
package com.tech.hope.lottery.mine.recording;

import java.util.ArrayList;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.BetOption;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LotteryTypesCallback extends StringCallback{

    final BettingRecordingActivity activity;

    LotteryTypesCallback(BettingRecordingActivity activity) {this.activity = activity;}

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();
        if (response != null) {
            Logger.info("BettingRecordingActivity","获取所有彩种的response ："+response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");

                // The list is reset before errcode is checked, so an error reply also leaves the
                // filter options empty.
                if(activity.lotteryFilterItems == null)
                    activity.lotteryFilterItems = new ArrayList<>();
                else activity.lotteryFilterItems.clear();
                if (errcode == 0) {// 成功
                    JSONArray jsonArray =jsonObject.getJSONArray("data");
                    for(int i = 0; i< jsonArray.length(); i++){
                        JSONObject jsonInfo=jsonArray.getJSONObject(i);
                        BetOption option = new BetOption();
                        // A missing id or name becomes an empty string through optString instead
                        // of failing the parse.
                        option.setId(jsonInfo.optString("id"));
                        option.setName(jsonInfo.optString("name"));
                        activity.lotteryFilterItems.add(option);
                    }
                    if(activity.lotteryFilterItems != null && activity.lotteryFilterItems.size() != 0){
                        activity.showLotteryFilter();
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }
            } catch (JSONException e) {
                // A malformed reply is only printed as a stack trace; unlike onError, no message
                // is shown to the user here.
                e.printStackTrace();
            }
        }
    }
}
