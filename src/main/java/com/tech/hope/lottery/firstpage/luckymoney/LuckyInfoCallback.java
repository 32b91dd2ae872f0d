/*
 * Handles the reply that loads the lucky money page. On errcode 0 it copies the data object's
 * fields onto the activity, then refreshes the pool view and loads the record list. A nonzero
 * errcode shows errmsg in a tip dialog, and a JSON failure shows the retry dialog.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import app.util.Logger;

import app.network2.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢红包消息返回回调
 */
class LuckyInfoCallback extends StringCallback {
	final LuckyMoneyActivity activity;
	final boolean retry;

	LuckyInfoCallback(LuckyMoneyActivity activity, boolean retry) {
		this.activity = activity;
		this.retry = retry;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		activity.dismissLoadingDialog();
		// With retry set, the user gets a retry dialog. Without it, loading starts again once
		// with the true flag.
		if (retry) {
			activity.showRetryDialog();
		} else if (!activity.isFinishing()) {
			activity.openLuckyMoney(true);
		}
	}

	@Override
	public void onResponse(String response, int id) {
		activity.dismissLoadingDialog();
		// A finishing activity gets no field updates or dialogs, though the loading dialog has
		// already been dismissed above.
		if(response == null || activity.isFinishing()) {
			return;
		}

		Logger.info("LuckyMoneyActivity", "红包信息的response ：" + response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			// A missing errcode reads as 0, so the reply then must hold a data object or the catch
			// shows the retry dialog.
			int errCode = jsonObject.optInt("errcode");
			String errMessage = jsonObject.optString("errmsg");

			switch (errCode) {
			case 0:
				JSONObject json = jsonObject.getJSONObject("data");

				// 获得红包的信息
				activity.poolState = json.optString("lm_type");
				// Other classes read these fields: poolState decides whether grab results show
				// counts, activityState drives the countdown's state changes, and lastTickMillis
				// seeds the second countdown.
				activity.activityState = json.optString("lm_status");
				activity.prizeAmount = json.optString("jiangchi");
				activity.remainingSeconds = json.optLong("count_time");
				activity.grabState = json.optString("status");
				activity.luckyMoneyId = json.optString("id");
				activity.openState = json.optString("is_open");
				activity.lastTickMillis = json.optLong("lucky_time");
				activity.claimedCount = json.optInt("no_lucky_times");

				activity.refreshPoolView();
				activity.loadRecordList();
				break;
			default:
				activity.showTipDialog(errMessage);
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showRetryDialog();
		}
	}
}
