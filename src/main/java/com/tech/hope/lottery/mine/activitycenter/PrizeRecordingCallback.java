/*
 * Parses the reward-record reply into PrizeRecording rows on PrizeRecordingFragment and redraws
 * the fragment's list. It shares state with the fragment through package-visible fields: pageIndex
 * picks clear or append, prizes collects rows and totalPages receives the page count; adapter,
 * listView and emptyText are then updated. When errcode is zero it also passes the surplus value
 * to countListener, if one is set, and picks a drawable for each row from its group_id. Only
 * errcode 14001 is handed to ErrorHandler; other non-zero codes show no message here.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.view.View;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.PrizeRecording;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PrizeRecordingCallback extends StringCallback {
    final PrizeRecordingFragment fragment;
    PrizeRecordingCallback(PrizeRecordingFragment context) {
        fragment = context;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The loading indicator is hidden before the error toast appears.
        fragment.hideLoading();
        ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
    }

    @Override
    public void onResponse(String s, int id) {
        //停止
        fragment.hideLoading();
        if (s != null) {
            Logger.info(fragment.tag, "奖励记录的response ：" + s);
            try {
                JSONObject jsonObj = new JSONObject(s);
                int code = jsonObj.getInt("errcode");
                String msg = jsonObj.optString("errmsg");
                // pageIndex 0 starts a fresh list; any other value appends to the rows already
                // held. The clear runs before errcode is checked.
                if (fragment.pageIndex == 0) {
                    if (fragment.prizes == null) {
                        fragment.prizes = new ArrayList<PrizeRecording>();
                    } else {
                        fragment.prizes.clear();
                    }
                }
                if (code == 0) {
                    // surplus is read only when a listener is registered. If it is missing, getInt
                    // throws JSONException, which ends handling before any row is parsed or the
                    // list is redrawn.
                    if (fragment.countListener != null) {
                        int surplus = jsonObj.getInt("surplus");
                        fragment.countListener.onCountChanged(String.valueOf(surplus));
                    }
                    JSONArray data = jsonObj.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject json = data.getJSONObject(i);
                        PrizeRecording prize = new PrizeRecording();
                        prize.setOrderNum(json.optString("order_num"));
                        // id, activity_id, salary_type, group_status and group_id use getInt and
                        // throw on a missing or non-numeric value, ending the loop with earlier
                        // rows kept. The string fields fall back to an empty string.
                        prize.setId(json.getInt("id"));
                        prize.setActivityId(json.getInt("activity_id"));
                        prize.setType(json.optString("type"));
                        prize.setRemark(json.optString("remark"));
                        prize.setAmount(json.optString("amount"));
                        prize.setCreateTime(json.optString("create_time"));
                        prize.setGetTime(json.optString("get_time"));
                        prize.setStatus(json.optString("status"));
                        prize.setSalaryType(json.getInt("salary_type"));

                        prize.setTitle(json.optString("title"));
                        prize.setRequire(json.optString("require"));
                        prize.setGroupStatus(json.getInt("group_status"));
                        int groupId = json.getInt("group_id");
                        prize.setGroupId(groupId);

                        // Group ids 1, 2, 3 and 5 each get their own icon; any other id, for
                        // example 4, gets the generic other-record icon.
                        if (groupId == 1) {
                            prize.setIcon(R.drawable.activity_center_icon_deyijin);
                        } else if (groupId == 2) {
                            prize.setIcon(R.drawable.activity_center_icon_jinguanjia);
                        } else if (groupId == 3) {
                            prize.setIcon(R.drawable.activity_center_icon_apply);
                        } else if (groupId == 5) {//冠军杯
                            prize.setIcon(R.drawable.activity_center_icon_championship);
                        } else {
                            prize.setIcon(R.drawable.mine_recording_icon_other);
                        }
                        fragment.prizes.add(prize);
                    }
                    JSONObject pag = jsonObj.getJSONObject("page");
                    if (pag != null) {
                        fragment.totalPages = pag.getInt("total_page");
                    }
                }
                // The first reply creates and attaches the adapter; later replies reuse it and
                // only notify it.
                if (fragment.adapter == null) {
                    fragment.adapter = fragment.new PrizeAdapter();
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
                // emptyText is visible only when prizes exists and is empty, and hidden otherwise.
                if (fragment.prizes != null && fragment.prizes.size() == 0) {
                    if (fragment.emptyText.getVisibility() == View.GONE)
                        fragment.emptyText.setVisibility(View.VISIBLE);
                } else {
                    if (fragment.emptyText.getVisibility() == View.VISIBLE)
                        fragment.emptyText.setVisibility(View.GONE);
                }
                // This check runs after the list and empty text are updated, so ErrorHandler acts
                // on 14001 with the screen already redrawn.
                if (code == 14001) {
                    ErrorHandler.getInstance().handleErrorCode(fragment.getActivity(), code, msg);
                }
            } catch (JSONException e) {
                // A parse failure is only printed; neither the adapter nor emptyText is updated.
                e.printStackTrace();
            }
        }
    }
}
