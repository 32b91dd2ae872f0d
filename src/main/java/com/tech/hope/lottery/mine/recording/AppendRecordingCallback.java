/*
 * Parses one page of append order records from a JSON reply into AppendRecordingInfo rows on
 * AppendRecordingActivity, then asks the activity to refresh its list. The activity owns the
 * shared state: page decides whether rows replace or extend recordings, and totalPage is updated
 * from the reply. Each order carries a followbets array, which becomes a list of
 * AppendFollowbetsInfo rows. Both callbacks hide the loading view before anything else.
 */
package com.tech.hope.lottery.mine.recording;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.AppendFollowbetsInfo;
import com.tech.hope.bean.AppendRecordingInfo;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppendRecordingCallback extends StringCallback {
    final AppendRecordingActivity activity;

    AppendRecordingCallback(AppendRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A failure on the first page empties the list before the refresh. Later pages keep the
        // rows loaded from earlier pages.
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
        if (activity.recordings == null) {
            activity.recordings = new ArrayList<>();
        } else if (activity.page == 0) {
            activity.recordings.clear();
        }
        activity.refreshList();
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        if (response != null) {
            Logger.info("AppendRecordingActivity", "追号记录界面的response ：" + response);
            try {
                JSONObject resObj = new JSONObject(response);
                // getInt throws JSONException when errcode is missing, so such a reply goes to the
                // catch, which shows a toast and refreshes whatever rows are held.
                int errcode = resObj.getInt("errcode");
                String mess = resObj.optString("errmsg");
                // Page 0 clears the list before errcode is checked, so an error reply on the first
                // page also leaves it empty; later pages append to the rows already held.
                if (activity.page == 0) {
                    if (activity.recordings == null) {
                        activity.recordings = new ArrayList<>();
                    } else {
                        activity.recordings.clear();
                    }
                }
                if (errcode == 0) {
                    JSONArray jsonArray = resObj.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        AppendRecordingInfo info = new AppendRecordingInfo();
                        info.setPlatformType(jsonObject.optString("platform_type"));
                        info.setLotteryId(jsonObject.optString("lottery_id"));
                        info.setOrderNum(jsonObject.optString("order_num"));
                        info.setIssue(jsonObject.optString("issue"));
                        info.setFollowMoney(jsonObject.optString("follow_money"));
                        info.setMultiple(jsonObject.optString("multiple"));
                        // Status codes 1, 0, 2 and 3 map to localized labels from string
                        // resources; any other code leaves the status unset.
                        String status = jsonObject.optString("status");
                        if (status.equals("1")) {
                            info.setStatus(activity.getString(R.string.str_have_betting));
                        } else if (status.equals("0")) {
                            info.setStatus(activity.getString(R.string.str_no_betting));
                        } else if (status.equals("2")) {
                            info.setStatus(activity.getString(R.string.str_have_revoked));
                        } else if (status.equals("3")) {
                            info.setStatus(activity.getString(R.string.str_have_cancelled));
                        }
                        info.setCreateTime(jsonObject.optString("create_time"));
                        ArrayList<AppendFollowbetsInfo> appendFollowbetsInfos = new ArrayList<>();
                        // A missing "followbets" array throws JSONException. That abandons the
                        // rest of the page, but rows already added stay in the list and are
                        // still refreshed.
                        JSONArray followbets = jsonObject.getJSONArray("followbets");
                        // An empty followbets array leaves the list empty, and the lottery name
                        // is then left unset. Example: play
                        // name "A:B" gives "A", and a name with no ':' is used whole.
                        for (int j = 0; j < followbets.length(); j++) {
                            JSONObject followbetObj = followbets.getJSONObject(j);
                            AppendFollowbetsInfo appendFollowbetsInfo = new AppendFollowbetsInfo();
                            appendFollowbetsInfo.setPlayName(followbetObj.optString("play_name"));
                            appendFollowbetsInfo.setBetContent(followbetObj.optString("bet_content"));
                            appendFollowbetsInfo.setBetCount(followbetObj.optString("bet_count"));
                            appendFollowbetsInfo.setBetAmount(followbetObj.optString("bet_amount"));
                            appendFollowbetsInfos.add(appendFollowbetsInfo);
                        }
                        // the lottery name is the part of the first play name before ':'
                        if (!appendFollowbetsInfos.isEmpty()) {
                            info.setLotteryName(appendFollowbetsInfos.get(0).getPlayName().split(":")[0]);
                        }
                        info.setFollowBetsList(appendFollowbetsInfos);
                        // Rows are added in the order the reply lists them, after any rows kept
                        // from earlier pages.
                        activity.recordings.add(info);
                    }
                    // A missing "page" object throws JSONException; the list is still refreshed
                    // for this reply.
                    JSONObject pageObject = resObj.getJSONObject("page");
                    if (pageObject != null) {
                        activity.totalPage = pageObject.getInt("total_page");
                    }
                } else {
                    // A non-zero errcode is passed with errmsg to the shared ErrorHandler, and the
                    // list is still refreshed below.
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, mess);
                }
                activity.refreshList();
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
                // The catch creates the list if it is missing but does not clear it, so a partly
                // parsed page keeps the rows added before the failure.
                if (activity.recordings == null) {
                    activity.recordings = new ArrayList<>();
                }
                activity.refreshList();
            }
        }
    }
}
