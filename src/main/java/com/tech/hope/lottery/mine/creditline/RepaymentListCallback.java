/*
 * Turns each page of the repayment-record reply into LoanRecordingInfo entries appended to
 * RepaymentActivity.records, then refreshes the list adapter and the empty-state view. A pageIndex
 * of 0 marks a fresh load and clears the list first, while later pages append. The outstanding
 * count and the used amount are taken only from the first reply that sets them. The page total
 * updates pageCount, which RepaymentRefreshListener uses to stop paging. Network errors show a
 * toast, and parse errors are only printed.
 */
package com.tech.hope.lottery.mine.creditline;

import android.annotation.SuppressLint;
import android.view.View;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import com.tech.hope.bean.LoanRecordingInfo;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RepaymentListCallback extends StringCallback {
    final RepaymentActivity activity;

    RepaymentListCallback(RepaymentActivity repaymentactivity) {
        super();
        activity = repaymentactivity;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        activity.dismissLoadingDialog();
        ErrorHandler.getInstance().showErrorToast(activity, exception.getMessage());
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResponse(String response, int i) {
        activity.dismissLoadingDialog();
        if (response != null) {
            Logger.info("ToRepayActivity", "还款界面的response \uff1a" + response);
            try {
                JSONObject jsonobject = new JSONObject(response);
                int errcode = jsonobject.getInt("errcode");
                // The clear happens before errcode is checked, so a failed first-page reply still
                // empties the list and brings up the empty-state view.
                if (activity.pageIndex == 0) {
                    if (activity.records == null) {
                        activity.records = new ArrayList<>();
                    } else {
                        activity.records.clear();
                    }
                }
                if (errcode == 0) {
                    JSONArray jsonarray = jsonobject.getJSONArray("data");
                    // Records are appended in server order. An empty data array adds nothing but
                    // still reaches the adapter update below.
                    for (int j = 0; j < jsonarray.length(); j++) {
                        JSONObject jsonobject1 = jsonarray.getJSONObject(j);
                        LoanRecordingInfo loanrecordinginfo = new LoanRecordingInfo();
                        loanrecordinginfo.setId(jsonobject1.optString("id"));
                        loanrecordinginfo.setPlatformType(jsonobject1.optString("platform_type"));
                        loanrecordinginfo.setMemberId(jsonobject1.optString("member_id"));
                        loanrecordinginfo.setUserName(jsonobject1.optString("username"));
                        loanrecordinginfo.setBorrowAmount(NumberUtils.stripTrailingZeros(jsonobject1.optString("borrow_amount")));
                        loanrecordinginfo.setBackAmount(NumberUtils.stripTrailingZeros(jsonobject1.optString("back_amount")));
                        loanrecordinginfo.setType(jsonobject1.optString("type"));
                        loanrecordinginfo.setStatus(jsonobject1.optString("status"));
                        loanrecordinginfo.setReturnId(jsonobject1.optString("return_id"));
                        loanrecordinginfo.setCreateTime(jsonobject1.optString("create_time"));
                        loanrecordinginfo.setLastTime(jsonobject1.optString("last_time"));
                        String remark = jsonobject1.optString("remark");
                        // A JSON null comes back from optString as the text "null" and is shown as
                        // "--". A missing remark gives "" and is kept as is.
                        if (remark != null && !remark.equals("null")) {
                            loanrecordinginfo.setRemark(remark);
                        } else {
                            loanrecordinginfo.setRemark("--");
                        }
                        loanrecordinginfo.setFinishTxt(jsonobject1.optString("finish_txt"));
                        loanrecordinginfo.setOverdueTxt(jsonobject1.optString("overdue_txt"));
                        loanrecordinginfo.setNewLastTime(jsonobject1.optString("new_last_time"));
                        activity.records.add(loanrecordinginfo);
                    }
                    // pageCount follows total_page on every successful page that has one and
                    // bounds paging in RepaymentRefreshListener.
                    JSONObject jsonObject1 = jsonobject.optJSONObject("page");
                    if (jsonObject1 != null) {
                        activity.pageCount = jsonObject1.getInt("total_page");
                    }
                    // noback_count is required. Without it, a JSONException skips the adapter
                    // notify and the empty-state toggle below, even though rows were already added
                    // to records.
                    JSONObject jsonobject2 = jsonobject.getJSONObject("noback_count");
                    // toRepay and usedToRepay are filled only while null, so later pages and
                    // pull-down reloads never overwrite them, and a value set earlier keeps
                    // priority.
                    if (activity.toRepay == null) {
                        activity.toRepay = jsonobject2.optString("borrow_count");
                        activity.numberView.setText(activity.toRepay);
                    }
                    if (activity.usedToRepay == null) {
                        // back_balance is read from the top level of the reply, not from
                        // noback_count. The same value goes to both usedView and balanceView,
                        // padded with spaces.
                        activity.usedToRepay = jsonobject.optString("back_balance");
                        activity.usedView.setText(" " + NumberUtils.stripTrailingZeros(activity.usedToRepay) + " ");
                        activity.balanceView.setText(" " + NumberUtils.stripTrailingZeros(activity.usedToRepay) + " ");
                    }
                }
                // The adapter is created and attached on the first reply that gets this far; later
                // replies only notify it.
                if (activity.adapter == null) {
                    activity.adapter = activity.new RepaymentAdapter();
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                // The visibility checks avoid redundant setVisibility calls. The empty view shows
                // when records is null or empty and hides otherwise.
                if (activity.records == null || activity.records.size() == 0) {
                    if (activity.noDataView.getVisibility() == View.GONE) {
                        activity.noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (activity.noDataView.getVisibility() == View.VISIBLE) {
                        activity.noDataView.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
