/*
 * On each click, opens CreditWebViewActivity on the quota article page built from
 * Constants.baseUrl.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;
import android.view.View;

import app.util.Constants;

class QuotaWebClickListener implements View.OnClickListener {
    final CreditManagerActivity activity;

    QuotaWebClickListener(CreditManagerActivity creditManagerActivity) {
        activity = creditManagerActivity;
    }

    @Override
    public void onClick(View view) {
        // The URL is rebuilt per click, so it always uses the current baseUrl. hidetitle=1 is sent
        // to the page as a query parameter alongside the quota code.
        String s = Constants.baseUrl + "article/show/page?code=quota&hidetitle=1";
        Intent intent = new Intent(activity, CreditWebViewActivity.class);
        intent.putExtra("url", s);
        activity.startActivity(intent);
    }
}
