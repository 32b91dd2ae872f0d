/*
 * Handles the plan detail reply for BuyPlanFollowActivity. It hides the loading dialog, checks
 * errcode and, on 0, reads the role flags to choose which buttons to show. It then gives each of
 * the three fragments the raw response as arguments and attaches a new pager adapter. Arguments
 * are set before the adapter is attached, so the fragments find "jsonResult" when their views are
 * created. Network errors and nonzero codes go to ErrorHandler.
 */
package com.tech.hope.lottery.mine.buyingplan;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取到网络的返回数据进行json解析并且展示数据
 */
class FollowDetailCallback extends StringCallback {

    final BuyPlanFollowActivity activity;

    FollowDetailCallback(BuyPlanFollowActivity activity) {
        this.activity = activity;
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
            Logger.info("BuyPlayFollowActivity", "合买详情的response ：" + response);
            try {
                JSONObject object = new JSONObject(response);
                // A missing errcode throws and is caught below, so nothing is shown.
                int errCode = object.getInt("errcode");
                String errMsg = object.optString("errmsg");
                if (errCode == 0) {
                    //得到data数据
                    JSONObject json = object.getJSONObject("data");
                    //是否是发单人
                    int isMain = json.getInt("ismain");
                    //是否已经跟单
                    int isAdd = json.getInt("isadd");
                    //1为可以查看方案
                    int showPass = json.getInt("show_pass");
                    // loaded is true only when show_pass is exactly 1; every other value sets it
                    // false.
                    if (showPass == 1) {
                        activity.loaded = true;
                    } else {
                        activity.loaded = false;
                    }
                    //是否是发单人
                    if (isMain == 1) {
                        // The creator always sees the follow buttons. Everyone else gets the
                        // action button, chosen from isadd and loaded.
                        activity.showFollowButtons();
                    } else {
                        activity.showActionButton(isAdd, activity.loaded);
                    }
                    // Each fragment gets its own Bundle built from the same full response string.
                    activity.followFragment.setArguments(activity.buildFragmentArgs(response));
                    activity.recordFragment.setArguments(activity.buildFragmentArgs(response));
                    activity.detailFragment.setArguments(activity.buildFragmentArgs(response));

                    // A new adapter over activity.fragments is attached on every successful
                    // response, and the pager then moves to the first page.
                    activity.viewPager.setAdapter(activity.new FollowPagerAdapter(activity.getSupportFragmentManager(), activity.fragments));
                    activity.viewPager.setCurrentItem(0, true);
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errCode, errMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
