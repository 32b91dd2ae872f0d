/*
 * Handles the server reply to a betting-list request for BuyPlanBettingListFragment, turning each
 * entry of the "data" array into a BettingRecord with a status color and label. It writes straight
 * into the fragment's package-private fields bettingList, totalPage and adapter, and reads page to
 * decide whether to start the list over. Page 0 empties the list before appending, so later pages
 * add onto earlier ones. Both the error path and a parsed reply end with updateEmptyView, so the
 * empty state is recomputed after each request.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.graphics.Color;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.BettingRecord;

/**
 * Keeps the fragment whose list, paging and adapter fields it writes.
 */
class BettingListCallback extends StringCallback {
    final BuyPlanBettingListFragment fragment;

    BettingListCallback(BuyPlanBettingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Only the exception message is shown and the empty view refreshed; bettingList is left
        // untouched, so rows from earlier pages stay in place.
        ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
        fragment.updateEmptyView();
    }

    @Override
    public void onResponse(String response, int id) {
        Logger.debug("BettingListFragment", "跟投投注列表详情的response ：" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int errorCode = jsonObject.getInt("errcode");
            String errorInfo = jsonObject.optString("errmsg");
            // The reset runs before errcode is checked, so a first-page reply with a nonzero
            // errcode still empties the list. Example: page 0 returns 10 rows, then page 1 returns
            // 10 more, leaving 20.
            if (fragment.page == 0) {
                if (fragment.bettingList == null) {
                    fragment.bettingList = new ArrayList<>();
                } else {
                    fragment.bettingList.clear();
                }
            }
            if (errorCode == 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject tmpObj = jsonArray.getJSONObject(i);
                    BettingRecord bettingRecord = new BettingRecord();
                    bettingRecord.setLotteryName(tmpObj.optString("lottery_name"));
                    bettingRecord.setIssue(tmpObj.optString("issue"));
                    bettingRecord.setPlayName(tmpObj.optString("play_name"));
                    bettingRecord.setDrawNum(tmpObj.optString("draw_num"));
                    bettingRecord.setBetAmount(tmpObj.optString("bet_amount"));
                    bettingRecord.setWinning(tmpObj.optString("winning"));
                    bettingRecord.setCreateTime(tmpObj.optString("create_time"));
                    // Status codes 1 to 6 each set a color and label; any other value leaves both
                    // unset, and the record is still added.
                    String status = tmpObj.optString("status");
                    if (status.equals("1")) {
                        bettingRecord.setColor(Color.parseColor("#5AB653"));
                        bettingRecord.setStatusText("待开奖");
                    } else if (status.equals("2")) {
                        bettingRecord.setColor(Color.parseColor("#CD3C29"));
                        // The label embeds the winning field read above, so winning "50" gives
                        // 中50元.
                        bettingRecord.setStatusText("中" + bettingRecord.getWinning() + "元");
                    } else if (status.equals("3")) {
                        bettingRecord.setColor(Color.parseColor("#666666"));
                        bettingRecord.setStatusText("未中奖");
                    } else if (status.equals("4")) {
                        bettingRecord.setColor(Color.parseColor("#666666"));
                        bettingRecord.setStatusText("已撤销");
                    } else if (status.equals("5")) {
                        bettingRecord.setColor(Color.parseColor("#666666"));
                        bettingRecord.setStatusText("和局");
                    } else if (status.equals("6")) {
                        bettingRecord.setColor(Color.parseColor("#666666"));
                        bettingRecord.setStatusText("已开奖");
                    }
                    fragment.bettingList.add(bettingRecord);
                }
                // totalPage is only updated when errcode is 0 and "page" is present.
                JSONObject pageObj = jsonObject.optJSONObject("page");
                if (pageObj != null) {
                    fragment.totalPage = pageObj.getInt("total_page");
                }

            }
            // The adapter is created only once there is at least one record; after that the same
            // adapter is reused and told to redraw.
            if (fragment.bettingList != null && fragment.bettingList.size() > 0) {
                if (fragment.adapter == null) {
                    fragment.adapter = fragment.new BettingListAdapter();
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
            }
            fragment.updateEmptyView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
