/*
 * Parses one page of withdrawal records from a JSON reply into WithdrawRecordingInfo rows on
 * WithdrawRecordingActivity and then refreshes its list. The activity owns the shared state: page
 * decides whether rows replace or extend withdrawList, and totalPage is read from the reply. Each
 * row gets its amount formatted to three decimals and a status label with a matching icon. Both
 * callbacks hide the loading view before anything else.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import com.tech.hope.bean.WithdrawRecordingInfo;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WithdrawRecordingCallback extends StringCallback {
    final WithdrawRecordingActivity activity;

    WithdrawRecordingCallback(WithdrawRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
        // A failure on the first page empties the list before the refresh. Later pages keep the
        // rows loaded from earlier pages.
        if (activity.withdrawList == null) {
            activity.withdrawList = new ArrayList<>();
        } else if (activity.page == 0) {
            activity.withdrawList.clear();
        }
        activity.refreshList();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response != null) {
            Logger.debug("WithdrawRecordingActivity1", "提现记录界面的response ：" + response);
            try {
                JSONObject resObj = new JSONObject(response);
                // getInt throws JSONException when errcode is missing; the catch then refreshes
                // only if a list already exists.
                int errcode = resObj.getInt("errcode");
                String mess = resObj.optString("errmsg");
                // Page 0 clears the list before errcode is checked, so an error reply on the first
                // page also empties it.
                if (activity.page == 0) {
                    if (activity.withdrawList == null) {
                        activity.withdrawList = new ArrayList<>();
                    } else {
                        activity.withdrawList.clear();
                    }
                }
                if (errcode == 0) {
                    JSONArray jsonArray = resObj.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        WithdrawRecordingInfo info = new WithdrawRecordingInfo();
                        info.setPlatformType(jsonObject.optString("platform_type"));
                        info.setOrderNo(jsonObject.optString("order_no"));
                        String fund = jsonObject.optString("fund");
                        // fund must be a numeric string. An empty or non-numeric value throws
                        // NumberFormatException, which the catch below handles.
                        double fund2 = Double.parseDouble(fund);
                        // The fund is stored as a formatted string, not as a number.
                        info.setFund(NumberUtils.formatThreeDecimals(fund2));
                        info.setBankName(jsonObject.optString("name"));
                        info.setCardNumber(jsonObject.optString("card_number"));
                        info.setCardId(jsonObject.optString("id"));
                        info.setFinanceRemark(jsonObject.optString("finance_remark"));
                        info.setType(jsonObject.optString("type"));
                        info.setTypeName(jsonObject.optString("type_name"));
                        info.setCreateTime(jsonObject.optString("create_time"));
                        // Codes 1 and 2 share the pending payout label and icon, 3 and 5 share the
                        // not approved pair, and 4 marks the record as withdrawn; any other code
                        // leaves status and icon unset.
                        String status = jsonObject.optString("status");
                        if (status.equals("1") || status.equals("2")) {
                            info.setStatus("待出款");
                            info.setIcon(R.drawable.mine_recording_icon_tobe);
                        } else if (status.equals("3")) {
                            info.setStatus("未通过");
                            info.setIcon(R.drawable.mine_recording_icon_not);
                        } else if (status.equals("4")) {
                            info.setStatus("已提款");
                            info.setIcon(R.drawable.mine_recording_icon_withdraw);
                        } else if (status.equals("5")) {
                            info.setStatus("未通过");
                            info.setIcon(R.drawable.mine_recording_icon_not);
                        }
                        activity.withdrawList.add(info);
                    }
                    // A missing "page" object throws JSONException; the catch below still
                    // refreshes the list.
                    JSONObject pageObject = resObj.getJSONObject("page");
                    if (pageObject != null) {
                        activity.totalPage = pageObject.getInt("total_page");
                    }
                } else {
                    // A non-zero errcode goes with errmsg to the shared ErrorHandler, and the list
                    // is still refreshed below.
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, mess);
                }
                activity.refreshList();
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                // Rows parsed before the failure stay in the list; refreshList is skipped only
                // when no list exists yet, for instance when errcode is missing before page 0
                // could create it.
                if (activity.withdrawList != null) {
                    activity.refreshList();
                }
            }
        }
    }
}
