/*
 * Opens CreditWebViewActivity with the address of the credit-rules page passed in the "url" extra.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;
import android.view.View;

import app.util.Constants;

/**
 * Opens the credit-rules web page.
 */
class CreditRulesClickListener implements View.OnClickListener {
    final ApplyForCreditLineActivity activity;

    CreditRulesClickListener(ApplyForCreditLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No slash is inserted here, so Constants.baseUrl must end with one for the relative path
        // to join correctly.
        String ruleUrl = Constants.baseUrl + "article/show/page?code=quota&hidetitle=1";
        Intent intent = new Intent(activity, CreditWebViewActivity.class);
        intent.putExtra("url", ruleUrl);
        activity.startActivity(intent);
    }
}
