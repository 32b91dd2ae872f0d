/*
 * Opens info's app_url in whatever activity handles ACTION_VIEW for that URI, from the underlined
 * credit link on the success screen.
 */
package com.tech.hope.lottery.mine.applyagent;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenCreditLinkClickListener implements View.OnClickListener {
    final ApplyAgentActivity activity;
    OpenCreditLinkClickListener(ApplyAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //打开链接
        Uri uri = Uri.parse(activity.info.getAppUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
