/*
 * Parses the ranking reply for RankingFragment into two lists of RankingEntry: data.recent becomes
 * consecutiveRanking and data.count becomes cumulativeRanking. Both lists are reused and cleared
 * before parsing, so each reply replaces the previous entries. When the consecutive list is
 * non-empty it is shown through the fragment's adapter, which is created on first use. A nonzero
 * errcode goes to ErrorHandler.handleErrorCode instead.
 */
package com.tech.hope.lottery.trend;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.RankingEntry;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RankingResponseCallback extends StringCallback {
    final RankingFragment fragment;

    RankingResponseCallback(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // Only hides the spinner and shows a toast; the ranking lists and the adapter are left
        // untouched.
        fragment.hideLoading();
        if (fragment.getActivity() != null) {
            ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
        }
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.hideLoading();
        if (response != null) {
            Logger.debug("RankingFragment", "传统模式排行榜的response ：" + response);
            try {
                JSONObject jsonObj = new JSONObject(response);
                // getInt makes a missing or non-numeric errcode throw JSONException. That is
                // caught below before either list is cleared.
                int errcode = jsonObj.getInt("errcode");
                String errmsg = jsonObj.optString("errmsg");
                // The lists are cleared in place rather than replaced, so an adapter already
                // holding one of them sees it emptied.
                if (fragment.cumulativeRanking == null) {
                    fragment.cumulativeRanking = new ArrayList<>();
                } else {
                    fragment.cumulativeRanking.clear();
                }
                if (fragment.consecutiveRanking == null) {
                    fragment.consecutiveRanking = new ArrayList<>();
                } else {
                    fragment.consecutiveRanking.clear();
                }
                if (errcode == 0) {
                    JSONObject datas = jsonObj.getJSONObject("data");
                    JSONArray recentArray = datas.getJSONArray("recent");
                    for (int index = 0; index < recentArray.length(); index++) {
                        JSONObject obj = recentArray.getJSONObject(index);
                        RankingEntry entry = new RankingEntry();
                        // A name containing a space is split: "A B" gives name "A" and dxds "B",
                        // and any part after the second is dropped. A name with no space keeps the
                        // whole string and gets an empty dxds.
                        String[] nameparts = obj.optString("name").split(" ");
                        if (nameparts.length > 1) {
                            entry.setName(nameparts[0]);
                            entry.setDxds(nameparts[1]);
                        } else {
                            entry.setName(obj.optString("name"));
                            entry.setDxds("");
                        }
                        // Example: a count of 5 gives the label 已连开5期.
                        entry.setCount("已连开" + obj.optString("count") + "期");
                        fragment.consecutiveRanking.add(entry);
                    }
                    JSONArray countArray = datas.getJSONArray("count");
                    for (int index = 0; index < countArray.length(); index++) {
                        JSONObject obj = countArray.getJSONObject(index);
                        RankingEntry entry = new RankingEntry();
                        String[] nameparts = obj.optString("name").split(" ");
                        if (nameparts.length > 1) {
                            entry.setName(nameparts[0]);
                            entry.setDxds(nameparts[1]);
                        } else {
                            entry.setName(obj.optString("name"));
                            entry.setDxds("");
                        }
                        // Same parsing as above but with the 累计开…期 label. A missing data.count
                        // array throws after recent has already been filled.
                        entry.setCount("累计开" + obj.optString("count") + "期");
                        fragment.cumulativeRanking.add(entry);
                    }

                    // Shows the consecutive list, the one tab 0 uses. If that list is empty, the
                    // adapter keeps whatever it showed before.
                    if (fragment.consecutiveRanking != null && fragment.consecutiveRanking.size() > 0) {
                        if (fragment.adapter == null) {
                            fragment.adapter = fragment.new RankingAdapter(fragment.consecutiveRanking);
                            fragment.listView.setAdapter(fragment.adapter);
                        } else {
                            fragment.adapter.setItems(fragment.consecutiveRanking);
                        }
                    }
                } else {
                    if (fragment.getActivity() != null) {
                        ErrorHandler.getInstance().handleErrorCode(fragment.getActivity(), errcode, errmsg);
                    }
                }
            } catch (JSONException e) {
                // Parse failures are only printed; the spinner was already hidden at the top.
                e.printStackTrace();
            }
        }
    }
}
