/*
 * Receives the fetched customer service URL, closes the loading dialog, and caches the URL in
 * Constants.pendingText for later openCustomerServer calls. It opens CustomServerActivity when the
 * URL is non-null.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import android.content.Intent;

import app.util.Constants;

import com.tech.hope.lottery.commen.CustomerServiceUrlFetcher;
import com.tech.hope.lottery.mine.server.CustomServerActivity;

/**
 * 客服地址获取回调
 */
class ServerSelectCallback implements CustomerServiceUrlFetcher.CustomerServiceCallback {
	final LuckyMoneyActivity activity;

	ServerSelectCallback(LuckyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUrlLoaded(String url) {
		activity.dismissLoadingDialog();
		Constants.pendingText = url;
		if (url != null) {
			activity.startActivity(new Intent(activity, CustomServerActivity.class));
		}
	}
}
