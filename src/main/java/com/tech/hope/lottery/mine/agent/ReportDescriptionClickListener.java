/*
 * Opens the report explanation page in WebViewActivity, with a localised title taken from
 * resources and a URL built from Constants.baseUrl.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.Intent;
import android.view.View;

import app.util.Constants;

import com.tech.hope.lottery.commen.WebViewActivity;
import com.tech.jingcai.lottery.R;

class ReportDescriptionClickListener implements View.OnClickListener {
	
	final ReportActivity activity;
	
	ReportDescriptionClickListener(ReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The path and query are appended directly to baseUrl with no separator added, so baseUrl
		// has to end with one.
		String url = Constants.baseUrl + "article/show/page?code=reportdes&hidetitle=1";
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("title", activity.getString(R.string.report_description));
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}
	
}
