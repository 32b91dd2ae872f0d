/*
 * Parses a page of recharge records from the server into RechargeRecordingActivity's records list,
 * then redraws the list. Page 0 replaces the list and later pages are appended, so the activity's
 * page field must be set before the request is sent. Each record gets its fields copied as
 * strings, its money formatted to three decimals, and a status icon chosen from its state code.
 * totalPage is taken from the reply's page object for the activity's paging.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;

import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import com.tech.hope.bean.RechargeRecordingInfo;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;

/**
 * 充值记录回调
 */
class RechargeRecordingCallback extends StringCallback {
    final RechargeRecordingActivity activity;

    RechargeRecordingCallback(RechargeRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On a failed request the loading dialog is closed and the error shown; the list is
        // emptied only when page 0 was requested, so pages already loaded stay when a later page
        // fails.
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
        if (activity.records == null) {
            activity.records = new ArrayList<>();
        } else if (activity.page == 0) {
            activity.records.clear();
        }
        activity.refreshAdapter();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response != null) {
            Logger.debug("RechargeRecordingActivity1", "充值记录界面的response ：" + response);
            try {
                JSONObject obj = new JSONObject(response);
                int errCode = obj.getInt("errcode");
                String errMsg = obj.optString("errmsg");

                // Page 0 is a fresh load, such as after a filter change, so existing records are
                // dropped; for later pages the new rows are appended to them.
                if (activity.page == 0) {
                    if (activity.records == null) {
                        activity.records = new ArrayList<>();
                    } else {
                        activity.records.clear();
                    }
                }

                // A non-zero errcode adds nothing and is passed to ErrorHandler; the adapter is still
                // refreshed.
                if (errCode == 0) {
                    // getJSONArray throws when data is absent, so a reply with errcode 0 but no
                    // data array goes to the catch below.
                    JSONArray ja_data = obj.getJSONArray("data");
                    for (int i = 0; i < ja_data.length(); i++) {
                        JSONObject jo_details = ja_data.getJSONObject(i);
                        RechargeRecordingInfo record = new RechargeRecordingInfo();

                        // Every field is read with optString, so a missing key yields an empty
                        // string rather than an exception.
                        record.setPlatformType(jo_details.optString("platform_type"));
                        record.setOrderNo(jo_details.optString("order_no"));
                        record.setName(jo_details.optString("name"));

                        record.setRrType(jo_details.optString("rr_type"));
                        record.setRaId(jo_details.optString("ra_id"));
                        record.setOperaterRemark(jo_details.optString("operater_remark"));
                        record.setRaType(jo_details.optString("ra_type"));
                        record.setNewType(jo_details.optString("new_type"));

                        //状态
                        record.setStatus(jo_details.optString("status"));

                        //创建时间
                        record.setCreateTime(jo_details.optString("create_time"));

                        //金额
                        record.setMoney(NumberUtils.formatThreeDecimals(Double.parseDouble(jo_details.optString("money"))));

                        //充值订单状态
                        String state = jo_details.optString("state");
                        // Only states 0, 1, 2, 4 and 5 pick an icon below; any other value, such
                        // as 3 or an empty string, leaves the icon unset.
                        record.setState(state);

                        //订单状态,该字段用来显示充值记录状态的小图标
                        if (state.equals("0")) {
                            //申请中
                            record.setIcon(R.drawable.mine_recording_icon_applying);
                        } else if (state.equals("1")) {
                            //待确认
                            record.setIcon(R.drawable.mine_recording_icon_tobe);
                        } else if (state.equals("2")) {
                            //成功
                            record.setIcon(R.drawable.mine_recording_icon_save);
                        } else if (state.equals("4")) {
                            //未通过
                            record.setIcon(R.drawable.mine_recording_icon_not);
                        } else if (state.equals("5")) {
                            //已取消
                            record.setIcon(R.drawable.mine_recording_icon_cancel);
                        }
                        activity.records.add(record);
                    }
                    // getJSONObject throws when the page object is absent, which sends control to
                    // the catch below after the rows were already added.
                    JSONObject jo_page = obj.getJSONObject("page");
                    if (jo_page != null) {
                        //总页数
                        activity.totalPage = jo_page.getInt("total_page");
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errCode, errMsg);
                }
                activity.refreshAdapter();

            } catch (JSONException e) {
                // A parse failure redraws the list, when there is one, and shows the error.
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
                if (activity.records != null) {
                    activity.refreshAdapter();
                }
            }
        }
    }
}
