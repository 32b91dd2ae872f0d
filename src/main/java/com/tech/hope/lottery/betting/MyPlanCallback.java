/*
 * Handles the reply to the request for the user's own plans, filling the dialog's id and title
 * lists in matching order. A success that contains plans enables the selector and shows the first
 * title. An empty list or a non-zero errcode leaves the selector blank and unclickable and shows
 * an underlined hint in the create view. Network errors only show a toast.
 */
package com.tech.hope.lottery.betting;

import android.graphics.Paint;

import com.tech.jingcai.lottery.R;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyPlanCallback extends StringCallback {

    final UsePlanDialog dialog;

    MyPlanCallback(UsePlanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorHandler.getInstance().showErrorToast(dialog.context, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        if (response == null) {
            return;
        }
        Logger.debug("UsePlanBettingDialog", "获取我创建的合买response ：" + response);
        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt("errcode");
            // Only errcode 0 reads data; a missing errcode or data key throws JSONException, which
            // is printed and leaves the views unchanged.
            if (code == 0) {
                JSONArray arrays = json.getJSONArray("data");
                for (int m = 0; m < arrays.length(); m++) {
                    JSONObject object = arrays.getJSONObject(m);
                    // optString returns an empty string for a missing key, so each item adds
                    // exactly one id and one title, keeping the two lists index-aligned.
                    dialog.planIds.add(object.optString("plan_id"));
                    dialog.planTitles.add(object.optString("title"));
                }
                if (dialog.planIds.size() > 0) {
                    dialog.createView.setText("");
                    dialog.selectView.setClickable(true);
                    dialog.selectView.setText(dialog.planTitles.get(0));
                } else {
                    dialog.createView.setText(dialog.context.getString(R.string.str_use_play_hint));
                    dialog.createView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    dialog.selectView.setText("");
                    dialog.selectView.setClickable(false);
                }
            } else {
                dialog.createView.setText(dialog.context.getString(R.string.str_use_play_hint));
                dialog.createView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                dialog.createView.getPaint().setAntiAlias(true);
                dialog.selectView.setText("");
                dialog.selectView.setClickable(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
