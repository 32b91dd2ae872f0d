/*
 * Turns a paged score-record response into the fragment's taskList, then refreshes the list and
 * the empty-state text. Page 0 replaces the list, later pages append to it, and totalPage is
 * updated from the response's page object. The adapter is created on the first response and only
 * notified after that. The loading dialog is dismissed first on every outcome.
 */
package com.tech.hope.lottery.mine.level;

import android.view.View;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tech.hope.bean.ScoreRecordInfo;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

class ScoreDetailCallback  extends StringCallback {

    final MemberLevelDetailsFragment fragment;

    ScoreDetailCallback(MemberLevelDetailsFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        fragment.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.dismissLoading();
        if (response != null) {
            Logger.info(fragment.TAG, "获取所有成长值明细的response ：" + response);

            try {
                JSONObject jresult = new JSONObject(response);
                int errcode = jresult.getInt("errcode");
                String errmsg = jresult.optString("errmsg");
                // A nonzero errcode is reported, but processing goes on, so on page 0 the list is
                // still cleared and the empty state shown.
                if (errcode != 0) {
                    ErrorHandler.getInstance().handleErrorCode(fragment.getActivity(), errcode, errmsg);
                }
                // Clearing only on page 0 is what makes later pages build up; RefreshListener
                // resets page to 0 for a full reload.
                if (fragment.page == 0) {
                    if (fragment.taskList == null) {
                        fragment.taskList = new ArrayList<ScoreRecordInfo>();
                    } else {
                        fragment.taskList.clear();
                    }
                }
                if (errcode == 0) {
                    JSONArray array = jresult.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        ScoreRecordInfo bean = new ScoreRecordInfo();
                        bean.setJob(object.optString("job"));
                        bean.setAmount(object.optString("amount"));
                        bean.setScore(object.optString("score"));
                        bean.setHandsel(object.optString("handsel"));
                        bean.setFinishTime(object.optString("finish_time"));
                        fragment.taskList.add(bean);
                    }

                    JSONObject obj = jresult.getJSONObject("page");
                    if (obj != null) {
                        // total_page decides when RefreshListener stops requesting more pages.
                        fragment.totalPage = obj.getInt("total_page");
                    }

                }
                if (fragment.adapter == null) {
                    // TaskDetailAdapter is an inner class, so it is created through the fragment
                    // instance.
                    fragment.adapter = fragment.new TaskDetailAdapter();
                    fragment.detailsList.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }

                // The empty-state text follows the list: it is visible when the list is null or
                // empty, hidden otherwise.
                if (fragment.taskList == null || fragment.taskList.size() == 0) {
                    if (fragment.noDataText.getVisibility() == View.GONE) {
                        fragment.noDataText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (fragment.noDataText.getVisibility() == View.VISIBLE) {
                        fragment.noDataText.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                // Parse failures are only logged here, with no toast, unlike in BalanceCallback.
                e.printStackTrace();
            }
        }
    }
}
