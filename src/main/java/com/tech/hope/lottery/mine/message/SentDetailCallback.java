/*
 * Fills the sent-message detail screen from one JSON reply. On errcode 0 the data object's title,
 * recipients, creation time and content go into the activity's views. Any other errcode shows
 * errmsg in a dialog.
 */
package com.tech.hope.lottery.mine.message;

import app.network2.callback.StringCallback;
import app.util.DateUtils;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one sent message; the sender line of the shared layout shows its recipients.
 */
class SentDetailCallback extends StringCallback {

    final HadSentDetailsActivity activity;

    SentDetailCallback(HadSentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Loading is hidden on the error path as well, so the spinner never stays up after a
        // failed request.
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        // A null response only hides loading and leaves the views empty.
        if (response != null) {
            Logger.info("HadSentDetailsActivity", "发件详情的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt gives 0 when errcode is absent, so a reply without it is handled as a
                // success.
                int errCode = jsonObject.optInt("errcode");
                String errMsg = jsonObject.optString("errmsg");
                if (errCode == 0) {
                    // getJSONObject throws when data is missing or not an object; the catch below
                    // only prints the trace, so the views keep their previous text.
                    JSONObject data = jsonObject.getJSONObject("data");
                    activity.titleView.setText(data.optString("title"));
                    activity.senderView.setText(data.optString("sendto"));
                    activity.timeView.setText(DateUtils.formatDateTimeSeconds(data.optString("create_time")));
                    activity.contentView.setText(data.optString("content"));
                } else {
                    activity.showDialog(errMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
