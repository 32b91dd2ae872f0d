/*
 * Opens WebViewActivity on the agreement article page under Constants.baseUrl, passing the
 * agreement title string and the full URL as extras.
 */
package com.tech.hope.lottery.mine.login;

import android.content.Intent;
import android.view.View;

import app.util.Constants;

import com.tech.hope.lottery.commen.WebViewActivity;
import com.tech.jingcai.lottery.R;

class AgreementClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    AgreementClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The URL is rebuilt from the current Constants.baseUrl on every click.
        String url = Constants.baseUrl + "article/show/page?code=agreement&hidetitle=1";
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", activity.getString(R.string.agreement_title));
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
