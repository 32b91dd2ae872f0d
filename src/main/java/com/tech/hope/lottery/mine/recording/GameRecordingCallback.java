/*
 * Parses one page of game records from a JSON reply into GameRecordingInfo rows on
 * GameRecordingFragment, updates the bet and win totals through the fragment's filterListener, and
 * refreshes the list. The fragment holds the shared state: page decides whether rows are replaced
 * or appended, and mode receives total_page for the refresh listener's paging. Amounts pass
 * through NumberUtils.stripTrailingZeros before they are stored.
 */
package com.tech.hope.lottery.mine.recording;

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

class GameRecordingCallback extends StringCallback {
    final GameRecordingFragment fragment;

    GameRecordingCallback(GameRecordingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A request cancelled by a new filter or group leaves the screen to the one that
        // replaced it.
        if (call.isCanceled()) {
            return;
        }
        fragment.hideLoading();
        // The fragment may be detached when the reply arrives, so the toast needs a non-null
        // activity; the list is refreshed either way.
        if (fragment.getActivity() != null) {
            ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
        }
        fragment.refreshList();
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.hideLoading();
        if (response != null) {
            Logger.info("BettingGameFragment", "电子交易记录的response ：" + response);
            try {
                JSONObject resObj = new JSONObject(response);
                // optInt yields 0 when errcode is missing, so such a reply is parsed as a success.
                int errcode = resObj.optInt("errcode");
                String mess = resObj.optString("errmsg");
                // Page 0 clears records before errcode is checked, so an error reply on the first
                // page also empties the list.
                if (fragment.page == 0) {
                    if (fragment.records == null) {
                        fragment.records = new ArrayList<>();
                    } else {
                        fragment.records.clear();
                    }
                }
                // A non-zero errcode shows no message; the totals and the list are still updated
                // below.
                if (errcode == 0) {
                    JSONArray jsonArray = resObj.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        GameRecordingInfo info = new GameRecordingInfo();

                        info.setCompanyId(jsonObject.optString("company_id"));

                        info.setOrderNo(jsonObject.optString("order_no"));
                        info.setCreateTime(jsonObject.optString("create_time"));
                        String bet = NumberUtils.stripTrailingZeros(jsonObject.optString("bet"));

                        info.setBet(bet);
                        String win = NumberUtils.stripTrailingZeros(jsonObject.optString("win"));

                        info.setWin(win);

                        info.setCompanyName(jsonObject.optString("company_name"));
                        info.setGameName(jsonObject.optString("game_name"));
                        info.setRewardType(jsonObject.optInt("reward_type"));
                        info.setRewardName(jsonObject.optString("reward_name"));
                        String breakeven = NumberUtils.stripTrailingZeros(jsonObject.optString("breakeven"));

                        info.setBreakeven(breakeven);
                        info.setCompanyPic(jsonObject.optString("company_pic"));
                        fragment.records.add(info);
                    }
                    JSONObject pageObject = resObj.getJSONObject("page");
                    if (pageObject != null) {
                        // GameRecordingRefreshListener compares mode with page to stop requesting
                        // pages past the last one.
                        fragment.mode = pageObject.getInt("total_page");
                    }
                }

                // Totals are read from the top level of the reply, outside the errcode check, so
                // they are updated on error replies too.
                if (fragment.filterListener != null){
                    fragment.filterListener.updateTotals(NumberUtils.stripTrailingZeros(resObj.optString("all_bet")),
                            NumberUtils.stripTrailingZeros(resObj.optString("all_bet_win")));
                }
                fragment.refreshList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
