/*
 * Handles the reply to the apprentice list request for ApprenticeListActivity and writes straight
 * into that activity's fields: apprentices, adapter, lastPage and the total and empty views. On a
 * reply it closes the loading dialog and parses the JSON. When page is 0 it empties the list
 * before adding this reply's entries. It then binds or refreshes the adapter and shows the empty
 * view only when no rows are left. RefreshListener sets page before each load, so page must
 * already hold the requested page when this callback runs.
 */
package com.tech.hope.lottery.mine.share;

import android.annotation.SuppressLint;
import android.view.View;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.DiscipleInfo;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApprenticeListCallback extends StringCallback {

    /**
     * Holds all the shared state; the callback has no fields of its own beyond this reference.
     */
    final ApprenticeListActivity activity;

    ApprenticeListCallback(ApprenticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();
        if (response != null) {
            Logger.info(activity.tag, "徒弟列表界面的response ：" + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws when errcode is missing or not a number, which skips the page-0
                // reset and the parsing and goes to the catch below.
                int errCode = jsonObject.getInt("errcode");
                jsonObject.optString("errmsg");

                // Page 0 means a fresh load, so earlier rows are dropped; later pages append. The
                // reset runs before errCode is checked, so a failed first-page reply still ends
                // with an empty list and the empty view shown.
                if (activity.page == 0) {
                    if (activity.apprentices == null) {
                        activity.apprentices = new ArrayList<DiscipleInfo>();
                    } else {
                        // The list is cleared rather than replaced because the adapter keeps the
                        // same list object and would go on showing stale rows otherwise.
                        activity.apprentices.clear();
                    }
                }

                if (errCode == 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Each array element becomes one row. optString gives an empty string for a
                    // missing field, so a partial entry still adds a row. For example, three
                    // objects on page 2 are added after the rows already loaded.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject apprenticeJsonObj = jsonArray.getJSONObject(i);
                        DiscipleInfo appr = new DiscipleInfo();
                        appr.setName(apprenticeJsonObj.optString("disciple_name"));
                        appr.setCreateTime(apprenticeJsonObj.optString("create_time"));
                        activity.apprentices.add(appr);
                    }

                    activity.totalView.setText("徒弟人数总数: " + jsonArray.length() + "人");

                    JSONObject pageJsonObj = jsonObject.getJSONObject("page");
                    if (pageJsonObj != null) {
                        // lastPage is the bound RefreshListener compares page against before it
                        // asks for another page.
                        activity.lastPage = pageJsonObj.getInt("total_page");
                    }
                }

            } catch (JSONException e) {
                // Parse errors are logged and a toast is shown; the list shown so far is still
                // refreshed below.
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
            // A parse error before the first page's reset leaves no list to show.
            if (activity.apprentices != null) {
                // The adapter is built once, over the shared list; later replies only change that
                // list and notify it.
                if (activity.adapter == null) {
                    activity.adapter = activity.new ApprenticeAdapter(activity, activity.apprentices);
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }

                if (activity.apprentices.size() == 0) {
                    if (activity.emptyView.getVisibility() == View.GONE) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (activity.emptyView.getVisibility() == View.VISIBLE) {
                        activity.emptyView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
