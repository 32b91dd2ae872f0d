/*
 * Opens the quota article page in CreditWebViewActivity. The URL is built from Constants.baseUrl
 * with code=quota plus a hidetitle=1 flag and passed as the "url" extra.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;
import android.view.View;

import app.util.Constants;

class LoanQuotaClickListener implements View.OnClickListener {
    final LoanActivity activity;

    LoanQuotaClickListener(LoanActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        String url = Constants.baseUrl + "article/show/page?code=quota";
        String settings = "&hidetitle=1";
        url += settings;

        Intent intent = new Intent(activity, CreditWebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
