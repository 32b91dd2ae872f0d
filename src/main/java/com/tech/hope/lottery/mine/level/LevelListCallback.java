/*
 * Parses the member-level list response into the activity's levelList and then shows the first
 * fragment. The list is created once and cleared on every response before the errcode is checked,
 * so a failed request leaves it empty rather than stale. When there are six or more levels and the
 * current score has reached the top level's lower bound, one extra level above it is appended. The
 * loading indicator is hidden after any response, including a null one.
 */
package com.tech.hope.lottery.mine.level;

import com.tech.hope.bean.MemberLevelInfo;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

class LevelListCallback extends StringCallback{

    final UpgradeGiftActivity activity;

    LevelListCallback(UpgradeGiftActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity,e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        if (response != null) {
            Logger.info(activity.TAG, "会员等级列表的response ：" + response);

            try {
                JSONObject jresult = new JSONObject(response);
                int errcode = jresult.getInt("errcode");
                String errmsg = jresult.optString("errmsg");
                if (activity.levelList == null) {
                    activity.levelList = new ArrayList<MemberLevelInfo>();
                } else {
                    activity.levelList.clear();
                }
                if (errcode == 0) {
                    JSONArray array = jresult.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        MemberLevelInfo bean = new MemberLevelInfo();
                        bean.setUserLevel(object.optString("user_level"));
                        bean.setLevelName(object.optString("level_name"));
                        bean.setDownScore(object.optString("down_score"));
                        bean.setUpScore(object.optString("up_score"));
                        bean.setLevelGift(object.optString("level_gift"));
                        bean.setWeekSalary(object.optString("week_salary"));
                        bean.setMonthSalary(object.optString("month_salary"));
                        activity.levelList.add(bean);
                    }

                    if (activity.levelList != null && activity.levelList.size() > 0) {
                        // Example: six levels with the last up_score "5000", and currentScore at
                        // or above that level's down_score, give a seventh entry with user_level
                        // "7", name "Lv7" and down_score "5001"; no up score, gift or salary is
                        // set on it.
                        if (activity.levelList.size() >= 6) {//如果成长值超过第5级
                            if (activity.currentScore >= Integer.parseInt(activity.levelList.get(activity.levelList.size() - 1).getDownScore())) {
                                MemberLevelInfo bean = new MemberLevelInfo();
                                bean.setUserLevel("" + (activity.levelList.size() + 1));
                                bean.setLevelName("Lv" + (activity.levelList.size() + 1));
                                bean.setDownScore((Integer.parseInt(activity.levelList.get(activity.levelList.size() - 1).getUpScore()) + 1) + "");
                                activity.levelList.add(bean);
                            }
                        }
                        // Only a non-empty list leads to a fragment being shown; an empty data
                        // array leaves the screen as it was.
                        activity.showFragment(0);
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
        // This sits outside the try, so the loading indicator goes away on success, error code and
        // parse failure alike.
        activity.hideLoading();
    }
}
