/*
 * Opens the activity description in WebViewActivity. The intent carries a title from a string
 * resource and a URL built from Constants.baseUrl plus a fixed page path whose query sets
 * code=lucky and hidetitle=1.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import android.content.Intent;
import android.view.View;

import app.util.Constants;

import com.tech.hope.lottery.commen.WebViewActivity;
import com.tech.jingcai.lottery.R;

/**
 * 活动说明按钮点击监听器
 */
class OpenDescriptionClickListener implements View.OnClickListener {
	final LuckyMoneyActivity activity;

	OpenDescriptionClickListener(LuckyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String description_url = Constants.baseUrl + "article/show/page?code=lucky&hidetitle=1";
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("title", activity.getString(R.string.title_activity_description));
		intent.putExtra("url", description_url);
		activity.startActivity(intent);
	}
}
