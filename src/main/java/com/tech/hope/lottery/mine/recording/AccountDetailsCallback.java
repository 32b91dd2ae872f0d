/*
 * Handles the reply to an account-detail page request for AccountRecordingActivity. Each JSON row
 * becomes an AccountDetailsInfo appended to the activity's details list, and the activity then
 * redraws the list through updateList. Paging state lives on the activity: page 0 replaces the
 * list, a later page appends to it, and totalPage is refreshed from each successful reply. Row
 * group labels are looked up in the activity's groupMap, which AccountGroupsCallback fills, and
 * the summed amount is shown in tipsView.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;
import android.view.View;

import com.tech.hope.bean.AccountDetailsInfo;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccountDetailsCallback extends StringCallback {
    /**
     * Screen whose list, paging fields, group map and tips view this callback reads and writes.
     */
    final AccountRecordingActivity activity;

    AccountDetailsCallback(AccountRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        this.activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(this.activity, e.getMessage());
        // A network error on the first page empties the list; later pages keep the rows already
        // loaded.
        if (this.activity.details == null) {
            this.activity.details = new ArrayList<>();
        } else if (this.activity.page == 0) {
            this.activity.details.clear();
        }
        this.activity.updateList();
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onResponse(String response, int id) {
        // Loading ends on every reply, including null or unparsable ones.
        this.activity.hideLoading();
        // A null response does nothing more, so the list and tips stay as they were.
        if (response != null) {
            Logger.info("AccountRecordingActivity", "账户明细的response ："+response);
            try {
                JSONObject responseObject = new JSONObject(response);
                int errorCode = responseObject.getInt("errcode");
                String errmsg = responseObject.optString("errmsg");
                // A nonzero errcode is reported but does not stop the method. On page 0 the list
                // is still cleared below and updateList still runs, so a failed first page shows
                // an empty list while a failed later page keeps its rows.
                if (errorCode != 0) {
                    ErrorHandler.getInstance().handleErrorCode(this.activity, errorCode, errmsg);
                }
                // Page 0 means a fresh load, such as after a tab or filter change, so earlier rows
                // are dropped before new ones are added.
                if (this.activity.page == 0) {
                    if (this.activity.details == null) {
                        this.activity.details = new ArrayList<>();
                    } else {
                        this.activity.details.clear();
                    }
                }
                // Rows are read only when errcode is 0, and data must be an array or the resulting
                // JSONException skips everything after it, including updateList.
                if (errorCode == 0) {
                    JSONArray dataArray = responseObject.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject data = dataArray.getJSONObject(i);
                        AccountDetailsInfo detailsInfo = new AccountDetailsInfo();
                        detailsInfo.setPlatformType(data.optString("platform_type"));
                        detailsInfo.setId(data.optString("id"));
                        detailsInfo.setMember_id(data.optString("member_id"));
                        detailsInfo.setUsername(data.optString("username"));
                        detailsInfo.setBillTypeId(data.optString("bill_type_id"));
                        detailsInfo.setCurrencyId(data.optString("currency_id"));
                        detailsInfo.setOrderNo(data.optString("order_no"));
                        // A sign is added for display: "-12.5" stays as it is, "30" becomes "+30",
                        // and a missing amount becomes "+".
                        detailsInfo.setAmount(data.optString("amount").startsWith("-") ? data.optString("amount") : "+" + data.optString("amount"));
                        detailsInfo.setAmountBalance(data.optString("amount_balance"));
                        detailsInfo.setAllBalance(data.optString("all_balance"));
                        detailsInfo.setCreateTime(data.optString("create_time"));
                        detailsInfo.setOperateName(data.optString("operate_name"));
                        detailsInfo.setOperateReason(data.optString("operate_reason"));
                        detailsInfo.setName(data.optString("name"));
                        String groupId = data.optString("group_id");
                        detailsInfo.setGroupId(groupId);
                        // Group ids "1" to "10" each pick a label from groupMap and a row icon;
                        // for any other id this code sets neither.
                        if (groupId.equals("4")) {
                            detailsInfo.setGroupType(this.activity.groupMap.get("4"));
                            detailsInfo.setIcon(R.drawable.mine_recording_icon_withdraw);
                        } else if (groupId.equals("1")) {
                            detailsInfo.setGroupType(this.activity.groupMap.get("1"));
                            detailsInfo.setIcon(R.drawable.mine_recording_icon_buy);
                        } else if (groupId.equals("2")) {
                            detailsInfo.setGroupType(this.activity.groupMap.get("2"));
                            detailsInfo.setIcon(R.drawable.mine_recording_icon_recharge);
                        } else if (groupId.equals("3")) {
                            detailsInfo.setGroupType(this.activity.groupMap.get("3"));
                            detailsInfo.setIcon(R.drawable.mine_recording_icon_prize);
                        } else if (groupId.equals("5")) {
                            detailsInfo.setGroupType(this.activity.groupMap.get("5"));
                            detailsInfo.setIcon(R.drawable.mine_recording_icon_lottery);
                        } else if (groupId.equals("6")) {
                            detailsInfo.setGroupType(this.activity.groupMap.get("6"));
                            detailsInfo.setIcon(R.drawable.mine_recording_icon_transfer);
                        } else if (groupId.equals("7")) {
                            detailsInfo.setGroupType(this.activity.groupMap.get("7"));
                            detailsInfo.setIcon(R.drawable.mine_recording_icon_commission);
                        } else if (groupId.equals("8")) {
                            detailsInfo.setGroupType(this.activity.groupMap.get("8"));
                            detailsInfo.setIcon(R.drawable.mine_recording_icon_rebate);
                        } else if (groupId.equals("9")) {
                            detailsInfo.setGroupType(this.activity.groupMap.get("9"));
                            detailsInfo.setIcon(R.drawable.mine_recording_icon_games);
                        } else if (groupId.equals("10")) {
                            detailsInfo.setGroupType(this.activity.groupMap.get("10"));
                            detailsInfo.setIcon(R.drawable.mine_recording_icon_other);
                        }
                        // Rows are appended in reply order, after any rows kept from earlier
                        // pages.
                        this.activity.details.add(detailsInfo);
                    }
                    // bill_sum is kept in selectedGroup and shown in tipsView only when it is
                    // non-empty and above zero. For example, "125.5" shows "总计: 125.5", while "0"
                    // or "" hides the view.
                    if (responseObject.has("bill_sum")) {
                        this.activity.selectedGroup = responseObject.optString("bill_sum");
                        if (!this.activity.selectedGroup.equals("") && Double.parseDouble(this.activity.selectedGroup) > 0.0d) {
                            this.activity.tipsView.setVisibility(View.VISIBLE);
                            this.activity.tipsView.setText("总计: " + this.activity.selectedGroup);
                        } else {
                            this.activity.tipsView.setVisibility(View.GONE);
                        }
                    } else {
                        this.activity.tipsView.setVisibility(View.GONE);
                    }
                    // totalPage changes only on a successful reply. getJSONObject throws when
                    // "page" is absent, and the catch then skips updateList.
                    JSONObject pageObj = responseObject.getJSONObject("page");
                    if (pageObj != null) {
                        this.activity.totalPage = pageObj.getInt("total_page");
                    }
                }
                this.activity.updateList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
