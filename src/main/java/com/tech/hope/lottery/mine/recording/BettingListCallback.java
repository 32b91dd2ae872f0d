/*
 * Parses the server's bet-list reply for a BettingRecordingFragment, writing straight into its
 * bettingRecords list and totalPages field and then asking it to redraw through refreshList. On
 * page 0 the list is created or cleared before rows are appended, so each later page adds to what
 * is already shown. Both outcomes first hide the fragment's loading indicator. A non-zero errcode
 * is passed to ErrorHandler, and network failures and malformed JSON are shown as toasts.
 */
package com.tech.hope.lottery.mine.recording;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.BettingOrderRecord;

class BettingListCallback extends StringCallback {

    /**
     * The fragment whose shared list and paging fields this callback fills in; set once per
     * request by loadData.
     */
    final BettingRecordingFragment recordingFragment;

    BettingListCallback(BettingRecordingFragment fragment) {

        recordingFragment = fragment;
    }

    /**
     * A failure on the first page empties the list so the empty text shows; later pages keep their rows.
     */
    @Override
    public void onError(Call call, Exception e, int id) {

        recordingFragment.hideLoading();

        ErrorHandler.getInstance().showErrorToast(recordingFragment.getActivity(), e.getMessage());

        // refreshList calls size() on the list, so a null list is replaced with an empty one
        // before the redraw.
        if (recordingFragment.bettingRecords == null) {

            recordingFragment.bettingRecords = new ArrayList<>();

        } else if (recordingFragment.pageIndex == 0) {

            recordingFragment.bettingRecords.clear();
        }

        recordingFragment.refreshList();
    }

    @Override
    public void onResponse(String response, int id) {

        recordingFragment.hideLoading();

        // A null body returns with the loading indicator already hidden and the list untouched.
        if (response == null) {

            return;
        }

        Logger.info("BettingLotteryFragment", "投注记录界面的response ："+response);

        // A JSONException anywhere below shows an error and still refreshes the list, so records
        // already cleared or added are shown.
        try {

            JSONObject jsonObject = new JSONObject(response);

            int errcode = jsonObject.getInt("errcode");

            String errmsg = jsonObject.optString("errmsg");

            // The reset happens before errcode is checked, so a page-0 reply with a non-zero
            // errcode still leaves an empty list and shows the empty text.
            if (recordingFragment.pageIndex == 0) {

                if (recordingFragment.bettingRecords == null) {

                    recordingFragment.bettingRecords = new ArrayList<>();

                } else {

                    recordingFragment.bettingRecords.clear();
                }
            }

            if (errcode == 0) {

                // getJSONArray throws when "data" is missing, which sends control to the catch
                // block with the list already reset for page 0.
                JSONArray data = jsonObject.getJSONArray("data");

                for (int i = 0; i < data.length(); i++) {

                    JSONObject object = data.getJSONObject(i);

                    BettingOrderRecord record = new BettingOrderRecord();

                    // optString returns an empty string for a missing key, so each record field is
                    // a string and never null.
                    record.setOrderNum(object.optString("order_num"));
                    record.setLotteryId(object.optString("lottery_id"));

                    record.setTotalNum(object.optString("total_num"));
                    record.setIssue(object.optString("issue"));
                    record.setTotalMoney(object.optString("total_money"));
                    record.setMultiple(object.optString("multiple"));
                    record.setOrderSum(object.optString("order_sum"));
                    record.setType(object.optString("type"));
                    record.setTry(object.optString("is_try"));
                    record.setWinning(object.optString("winning"));
                    record.setFollow(object.optString("is_follow"));
                    record.setStop(object.optString("is_stop"));
                    record.setFinish(object.optString("is_finish"));
                    record.setCreateTime(object.optString("create_time"));
                    record.setName(object.optString("name"));
                    record.setStatus(object.optString("status"));

                    recordingFragment.bettingRecords.add(record);
                }

                // getJSONObject throws when "page" is absent, so a reply without it lands in the
                // catch block after its rows were added, and totalPages keeps its old value.
                JSONObject pageObject = jsonObject.getJSONObject("page");

                if (pageObject != null) {

                    recordingFragment.totalPages = pageObject.getInt("total_page");
                }
            } else {

                ErrorHandler.getInstance().handleErrorCode(recordingFragment.getActivity(), errcode, errmsg);
            }

            recordingFragment.refreshList();

        } catch (JSONException e) {

            e.printStackTrace();

            ErrorHandler.getInstance().showErrorToast(recordingFragment.getActivity(), e.getMessage());

            // The list may still be null if parsing failed before the page-0 reset, and
            // refreshList would fail on its size() call.
            if (recordingFragment.bettingRecords != null) {

                recordingFragment.refreshList();
            }
        }
    }
}
