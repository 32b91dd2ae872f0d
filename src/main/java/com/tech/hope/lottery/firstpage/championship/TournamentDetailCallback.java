/*
 * Fills TournamentDetailActivity from the tournament detail response. It sets the title, the time
 * range, and a status button whose text, background and clickability follow the status code. It
 * also sets the visibility of winButton and builds a rank list of maps with rank and amount keys,
 * which refreshList displays. The showurl value is stored in activity.statusText for
 * RulesClickListener and the status code in activity.unusedCount. items is rebuilt from scratch on
 * every response.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import app.network2.callback.StringCallback;
import app.util.DateUtils;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TournamentDetailCallback extends StringCallback {

    final TournamentDetailActivity activity;

    TournamentDetailCallback(TournamentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

        // The spinner is hidden and a toast is shown. The views keep whatever an earlier response
        // put there.
        activity.dismissLoading();

        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onResponse(String response, int id) {

        activity.dismissLoading();

        if (response != null) {
            Logger.info("TournamentDetailActivity", "赛事详情的response ：" + response);

            try {
                JSONObject object = new JSONObject(response);
                // A missing errcode makes getInt throw into the catch below, which only prints the
                // stack trace.
                int error = object.getInt("errcode");
                String message = object.optString("errmsg");

                // Cleared before errcode is checked, so a server error also empties the rank list.
                if (activity.items == null) {
                    activity.items = new ArrayList<>();
                } else {
                    activity.items.clear();
                }
                if (error == 0) {


                    JSONObject jsonObject = object.getJSONObject("data");

                    // RulesClickListener opens this value in a web view.
                    activity.statusText = jsonObject.optString("showurl");
                    activity.title.setText(jsonObject.optString("title"));
                    activity.time.setText("活动时间: " + DateUtils.formatDateTimeSeconds(jsonObject.optString("match_start_time"))
                            + " ~ " + DateUtils.formatDateTimeSeconds(jsonObject.optString("match_end_time")));

                    // Status 1 makes the button clickable and shows the participant limits. Status
                    // 2 or 3 greys the button out and hides the limits. Any other value leaves the
                    // button and the limit text as they were.
                    activity.unusedCount = jsonObject.optInt("status");
                    if (activity.unusedCount == 1) {
                        activity.status.setText("进入游戏");
                        activity.status.setBackgroundResource(R.drawable.solid_eec954_corner3_shape);
                        activity.status.setClickable(true);
                        // Both counts are shown as the server sends them. optString turns a
                        // missing count into an empty string.
                        activity.limit.setText("可参与: " + jsonObject.optString("allow_count") + "人, 已参与: " + jsonObject.optString("reg_count") + "人");
                        activity.limit.setVisibility(View.VISIBLE);

                    } else if (activity.unusedCount == 2) {
                        activity.status.setText("活动未开始");
                        activity.status.setBackgroundResource(R.drawable.solid_cccccc_corner3_shape);
                        activity.status.setClickable(false);
                        activity.limit.setVisibility(View.GONE);
                    } else if (activity.unusedCount == 3) {
                        activity.status.setText("活动已结束");
                        activity.status.setBackgroundResource(R.drawable.solid_cccccc_corner3_shape);
                        activity.status.setClickable(false);
                        activity.limit.setVisibility(View.GONE);
                    }

                    // winButton is shown only when rank_status is exactly 1, and hidden otherwise,
                    // including when the field is absent.
                    if (jsonObject.optInt("rank_status") == 1) {
                        activity.winButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.winButton.setVisibility(View.GONE);
                    }

                    JSONArray jsonArray = jsonObject.getJSONArray("rank");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        Map<String, String> itemMap = new HashMap<>();
                        itemMap.put("rank", obj.optString("rank"));
                        // The amount has trailing zeros stripped and the yuan suffix appended.
                        itemMap.put("amount", NumberUtils.stripTrailingZeros(obj.optString("amount")) + "元");
                        activity.items.add(itemMap);
                    }

                    // With eight or more rows, the list view gets full width and a fixed height
                    // computed from items.size(). Below eight it keeps its existing layout params.
                    if (activity.items.size() >= 8) {
                        activity.listView.setLayoutParams(new LinearLayout
                                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                activity.items.size() * com.scwang.smartrefresh.layout.c.b_2.b(35.0F)
                                        - com.scwang.smartrefresh.layout.c.b_2.b(1.0F)));
                    }
                } else {

                    ErrorHandler.getInstance().handleErrorCode(activity, error, message);
                }

                if (activity.items != null && activity.items.size() > 0) {
                    activity.refreshList();
                }

                activity.refreshList();

            } catch (JSONException e) {
                // A parse failure only logs the stack trace. No toast is shown, and items may
                // already be cleared without a redraw.
                e.printStackTrace();
            }

        }
    }
}
