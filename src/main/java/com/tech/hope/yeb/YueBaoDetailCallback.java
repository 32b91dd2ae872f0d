/*
 * Handles the reply to a Yu'e Bao detail list request for YueBaoDetailActivity: it reads the
 * activity's page, writes its records and totalPage, and then calls refreshList. An error hides
 * the loading indicator, shows a toast and empties the list. A reply for page 0 replaces the list,
 * while replies for later pages append to it.
 */
package com.tech.hope.yeb;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import com.google.gson.Gson;
import com.tech.hope.gsonbean.BaseResponse;
import com.tech.hope.gsonbean.YueBaoDetailResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

class YueBaoDetailCallback extends StringCallback {
    final YueBaoDetailActivity activity;

    YueBaoDetailCallback(YueBaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
        // records is created when absent, so refreshList always receives a list.
        if (activity.records == null) {
            activity.records = new ArrayList<YueBaoDetailResponse>();
        } else {
            activity.records.clear();
        }
        activity.refreshList();
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response == null) {
            // A null body only hides the loader; the list is not refreshed.
            return;
        }
        // Page 0 starts a fresh list; any other page keeps the earlier records so the new ones are
        // appended.
        if (activity.page == 0) {
            if (activity.records == null) {
                activity.records = new ArrayList<YueBaoDetailResponse>();
            } else {
                activity.records.clear();
            }
        }
        Gson gson = new Gson();
        BaseResponse<List<YueBaoDetailResponse>> base = gson.fromJson(
                response, new YueBaoDetailTypeToken(this).getType());
        // Only errcode 0 adds records and sets totalPage. Otherwise the list stays as it was,
        // emptied if this is page 0, and is still refreshed.
        if (base.errcode == 0) {
            activity.records.addAll(base.data);
            activity.totalPage = base.page.total_page;
        }

        //刷新界面
        activity.refreshList();
    }


}
