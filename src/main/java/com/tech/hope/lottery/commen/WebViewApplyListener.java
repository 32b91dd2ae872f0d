/*
 * Opens ApplyForActivity from the web view screen, passing the host's activityId and activityTitle
 * plus a from_webview flag set to true.
 */
package com.tech.hope.lottery.commen;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.mine.activitycenter.ApplyForActivity;

/**
 * webView中申请活动的监听器
 */
class WebViewApplyListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewApplyListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ApplyForActivity.class);
        // The host fields are read at click time, so they reflect their values when the button is
        // pressed.
        intent.putExtra("activity_id", activity.activityId);
        intent.putExtra("activity_title", activity.activityTitle);
        intent.putExtra("from_webview", true);
        activity.startActivity(intent);
    }
}
