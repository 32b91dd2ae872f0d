/*
 * Parses one page of the user's feedback list and merges it into FeedbackActivity's shared state:
 * the feedbacks list, the adapter, the total page count and the empty view. When currentPage is 0
 * the list is reset before parsing, so a first-page reply replaces the old entries and later pages
 * append to them. After parsing, the adapter is created on first use or notified of the change,
 * and the empty view follows the list size. Network and JSON errors end in a toast, shown after
 * the progress indicator is dismissed.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.FeedbackBean;

class FeedbackListCallback extends StringCallback
{
    FeedbackListCallback(FeedbackActivity context)
    {
        this.activity = context;
    }

    @Override
    public void onError(Call call, Exception e, int id)
    {
        activity.dismissProgress();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id)
    {
        activity.dismissProgress();
        if (response != null)
        {
            Logger.info(activity.TAG, "反馈列表界面的response ：" + response);
            try
            {
                JSONObject object = new JSONObject(response);
                int errcode = object.getInt("errcode");
                String errmsg = object.optString("errmsg");
                // The reset happens before errcode is checked, so a failing first-page reply still
                // leaves an empty list, which then shows the empty view.
                if (activity.currentPage == 0)
                {
                    if (activity.feedbacks == null)
                    {
                        activity.feedbacks = new ArrayList<>();
                    }
                    else
                    {
                        activity.feedbacks.clear();
                    }
                }
                if (errcode == 0)
                {
                    JSONArray array = object.getJSONArray("data");
                    // Each array element becomes one FeedbackBean. status_id is read with getInt,
                    // so an entry without it throws and stops parsing, and the earlier entries of
                    // this page stay in the list.
                    for (int index = 0; index < array.length(); index++)
                    {
                        JSONObject dataObject = array.getJSONObject(index);
                        FeedbackBean bean = new FeedbackBean();
                        bean.setId(dataObject.optString("id"));
                        bean.setType(dataObject.optString("type"));
                        bean.setContent(dataObject.optString("content"));
                        bean.setUsername(dataObject.optString("username"));
                        bean.setCreateTime(dataObject.optString("create_time"));
                        bean.setStatus(dataObject.optString("status"));
                        bean.setStatusId(dataObject.getInt("status_id"));
                        String reward = dataObject.optString("reward");
                        // hasReward is decided numerically while reward keeps the raw string;
                        // "0.00" gives hasReward false with reward still set to "0.00".
                        if (dataObject.optDouble("reward", 0) == 0)
                        {
                            bean.setHasReward(false);
                        }
                        else
                        {
                            bean.setHasReward(true);
                        }
                        bean.setReward(reward);

                        activity.feedbacks.add(bean);
                    }

                    // total_page is stored in requestedPage, which FeedbackRefreshListener
                    // compares with currentPage to decide whether to load more.
                    JSONObject pageObject = object.getJSONObject("page");
                    if (pageObject != null)
                    {
                        activity.requestedPage = pageObject.getInt("total_page");
                    }
                }
                else
                {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }

                if (activity.feedbacks != null)
                {
                    // The adapter is built once as an inner class of the activity and attached to
                    // the list view; later replies only notify it.
                    if (activity.adapter == null)
                    {
                        activity.adapter = activity.new FeedbackAdapter();
                        activity.listView.setAdapter(activity.adapter);
                    }
                    else
                    {
                        activity.adapter.notifyDataSetChanged();
                    }
                }

                // Visibility is set only when it differs from the wanted state: shown for an empty
                // list, hidden otherwise.
                if (activity.feedbacks != null && activity.feedbacks.size() == 0)
                {
                    if (activity.emptyView.getVisibility() == View.GONE)
                    {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    if (activity.emptyView.getVisibility() == View.VISIBLE)
                    {
                        activity.emptyView.setVisibility(View.GONE);
                    }
                }

            }
            catch (JSONException e)
            {
                e.printStackTrace();
                // Notifying the adapter here lets the list show the entries that were cleared or
                // added before parsing failed.
                if (activity.adapter != null)
                {
                    activity.adapter.notifyDataSetChanged();
                }
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }

    final FeedbackActivity activity;
}
