/*
 * Turns the reply to the sub-user order query into GameRecordingInfo entries on
 * NextOrderCheckFragment. Every reply first dismisses the loading dialog. When the fragment is on
 * page 0, the records list is created or cleared before parsing, while later pages are appended.
 * On errcode 0 each data item becomes a record and page.total_page sets totalPages; otherwise
 * errmsg is shown as a toast. refreshAdapter then redraws the list.
 */
package com.tech.hope.lottery.mine.agent;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import com.tech.hope.bean.GameRecordingInfo;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NextOrderQueryCallback extends StringCallback {
    final NextOrderCheckFragment fragment;

    NextOrderQueryCallback(NextOrderCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        this.fragment.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(this.fragment.getContext(), e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        this.fragment.dismissLoading();
        if (response != null) {
            Logger.info("NextOrderGameFragment", "下级订单查询界面的response ：" + response);
            try {
                JSONObject object = new JSONObject(response);
                int code = object.getInt("errcode");
                String msg = object.optString("errmsg");
                // The reset runs before errcode is checked, so a failed page-0 reply leaves an
                // empty list and the no-data text. For example, page 0 with three items gives
                // three records, and page 1 with two more gives five.
                if (this.fragment.currentPage == 0) {
                    if (this.fragment.records == null) {
                        this.fragment.records = new ArrayList<>();
                    } else {
                        this.fragment.records.clear();
                    }
                }
                if (code == 0) {
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject gameObj = array.getJSONObject(i);
                        GameRecordingInfo info = new GameRecordingInfo();
                        info.setCompanyId(gameObj.optString("company_id"));
                        info.setOrderNo(gameObj.optString("order_no"));
                        info.setCreateTime(gameObj.optString("create_time"));
                        // bet, win and breakeven go through NumberUtils.stripTrailingZeros, and
                        // the adapter colours rows by the sign of breakeven.
                        info.setBet(NumberUtils.stripTrailingZeros(gameObj.optString("bet")));
                        info.setWin(NumberUtils.stripTrailingZeros(gameObj.optString("win")));
                        info.setCompanyName(gameObj.optString("company_name"));
                        info.setGameName(gameObj.optString("game_name"));
                        info.setRewardType(gameObj.optInt("reward_type"));
                        info.setRewardName(gameObj.optString("reward_name"));
                        info.setBreakeven(NumberUtils.stripTrailingZeros(gameObj.optString("breakeven")));
                        info.setCompanyPic(gameObj.optString("company_pic"));
                        this.fragment.records.add(info);
                    }
                    JSONObject pageObj = object.getJSONObject("page");
                    if (pageObj != null) {
                        // totalPages is the value RefreshTask compares with currentPage.
                        this.fragment.totalPages = pageObj.getInt("total_page");
                    }
                } else {
                    Toast.makeText(this.fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
                this.fragment.refreshAdapter();
            } catch (JSONException e) {
                e.printStackTrace();
                // records can still be null here when parsing fails before the page-0 set-up, for
                // example on a body that is not JSON or lacks errcode, so refreshAdapter is called
                // only for an existing list.
                if (this.fragment.records != null) {
                    this.fragment.refreshAdapter();
                }
                ErrorHandler.getInstance().showErrorToast(this.fragment.getContext(), e.getMessage());
            }
        }
    }
}
