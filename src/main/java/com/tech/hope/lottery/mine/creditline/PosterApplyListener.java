/*
 * Starts CreditWebViewActivity in apply mode from the poster's apply button. It passes on the
 * poster's status, borrow, level and reward values. Taps do nothing while the status is 0.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;
import android.view.View;

import app.util.Constants;

class PosterApplyListener implements View.OnClickListener {

    final LargerPosterActivity activity;

    PosterApplyListener(LargerPosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.applyStatus != 0) {//申请审核中时不响应
            // The same article page that PosterRuleListener opens, but here sent with isApply set.
            String creditUrl = Constants.baseUrl + "article/show/page?code=quota&hidetitle=1";//申请角度的文章详情
            Intent i = new Intent(activity, CreditWebViewActivity.class);
            i.putExtra("url", creditUrl);
            i.putExtra("isApply", true);
            i.putExtra("apply_status", activity.applyStatus);
            i.putExtra("borrow_credit", activity.borrowCredit);
            i.putExtra("level", activity.level);
            i.putExtra("gift", activity.gift);
            i.putExtra("week", activity.week);
            i.putExtra("month", activity.month);
            activity.startActivity(i);
        }
    }
}
