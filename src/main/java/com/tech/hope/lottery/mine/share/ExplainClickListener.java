/*
 * Opens WebViewActivity on the share article page when the bound view is clicked. The page URL is
 * built from Constants.baseUrl, and the explain string resource is passed as the "title" extra.
 */
package com.tech.hope.lottery.mine.share;

import android.content.Intent;
import android.view.View;

import app.util.Constants;

import com.tech.hope.lottery.commen.WebViewActivity;
import com.tech.jingcai.lottery.R;

class ExplainClickListener implements View.OnClickListener {

    final ApprenticeListActivity activity;

    ExplainClickListener(ApprenticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = Constants.baseUrl + "article/show/page?code=share&hidetitle=1";

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title",
                activity.getString(R.string.str_apprentice_explain));
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
