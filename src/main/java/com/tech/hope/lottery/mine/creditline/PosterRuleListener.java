/*
 * Opens the credit rules article in CreditWebViewActivity with only the url extra. Unlike
 * PosterApplyListener, it sends no isApply flag or status and works whatever the status is.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;
import android.view.View;

import app.util.Constants;

class PosterRuleListener implements View.OnClickListener {
    final LargerPosterActivity activity;

    PosterRuleListener(LargerPosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String creditUrl = Constants.baseUrl + "article/show/page?code=quota&hidetitle=1";//申请角度的文章详情
        Intent i = new Intent(activity, CreditWebViewActivity.class);
        i.putExtra("url", creditUrl);
        activity.startActivity(i);
    }
}
