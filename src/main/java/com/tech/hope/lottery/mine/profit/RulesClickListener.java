/*
 * Opens the profit rules page in WebViewActivity. The URL is built from Constants.baseUrl with a
 * fixed article code and a hidetitle flag. The top bar's rules string is passed as the page title,
 * so the button and the page share one label.
 */
package com.tech.hope.lottery.mine.profit;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.commen.WebViewActivity;
import com.tech.jingcai.lottery.R;

import app.util.Constants;

class RulesClickListener implements View.OnClickListener {

    final ProfitTodayActivity activity;

    RulesClickListener(ProfitTodayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String url = Constants.baseUrl + "article/show/page?code=winrule&hidetitle=1";
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        String _msg = activity.getString(R.string.str_profit_report_rules);
        intent.putExtra("title", _msg);
        activity.startActivity(intent);
    }
}
