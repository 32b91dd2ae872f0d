/*
 * Parses the record list reply into HandLuckRecord objects in the activity's records list. It then
 * binds or updates HandLuckAdapter with the activity's visibleRowCount and restarts the
 * auto-scroll through the activity's handler. It reads and writes the activity's fields directly.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import com.tech.hope.bean.HandLuckRecord;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.Logger;
import app.util.NumberUtils;
import app.lottery.adapter.HandLuckAdapter;

/**
 * 红包手气榜回调
 */
class LuckyMoneyListCallback extends StringCallback {
	final LuckyMoneyActivity activity;

	LuckyMoneyListCallback(LuckyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		// Failures are only logged, and the list keeps what it showed.
		Logger.debug("LuckyMoneyActivity", "\u7ea2\u5305\u624b\u6c14\u699c: " + e.getMessage());
	}

	@Override
	public void onResponse(String response, int id) {
		if (response != null) {
			Logger.info("LuckyMoneyActivity","\u7ea2\u5305\u624b\u6c14\u699c\u7684response \uff1a"+response);
			try {
				JSONObject json = new JSONObject(response);
				// optInt returns 0 when errcode is absent, so a reply without it is parsed as a
				// success.
				if (json.optInt("errcode") == 0) {
					// The list is cleared in place rather than replaced, so the object already
					// given to HandLuckAdapter is the one that gets refilled.
					if (activity.records == null) {
						activity.records = new ArrayList<>();
					} else {
						activity.records.clear();
					}
					// A missing data array throws JSONException after the list has been cleared,
					// leaving it empty.
					JSONArray dataArray = json.getJSONArray("data");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject dataObject = dataArray.getJSONObject(i);
						HandLuckRecord record = new HandLuckRecord();
						record.setUsername(dataObject.optString("username"));
						String type = dataObject.optString("lm_type");
						record.setType(type);
						// Types 1 to 4 and 6 get their own label. Any other value, such as 5 or a
						// missing type, gets the fallback label.
						if (type.equals("1")) {
							record.setTypeName("\u8fd0\u6c14\u7ea2\u5305");
						} else if (type.equals("2")) {
							record.setTypeName("\u5956\u52b1\u7ea2\u5305");
						} else if (type.equals("3")) {
							record.setTypeName("\u6295\u6ce8\u7ea2\u5305");
						} else if (type.equals("4")) {
							record.setTypeName("\u5b58\u6b3e\u7ea2\u5305");
						} else if (type.equals("6")) {
							record.setTypeName("\u7b49\u7ea7\u7ea2\u5305");
						} else {
							record.setTypeName("\u5176\u5b83");
						}
						String amount = dataObject.optString("get_amount");
						record.setAmount(NumberUtils.stripTrailingZeros(amount));
						activity.records.add(record);
					}
					// 有数据时显示列表并开始滚动
					if (activity.records.size() > 0) {
						if (activity.recordAdapter == null) {
							activity.recordAdapter =new HandLuckAdapter(activity, activity.records, activity.visibleRowCount);
							activity.recordList.setAdapter(activity.recordAdapter);
						} else {
							activity.recordAdapter.updateCount(activity.visibleRowCount);
						}
						//开始移动
						if (activity.handler != null && activity.scrollTask != null) {
							// Removing the task first keeps repeat loads from starting a second 50
							// ms chain.
							activity.handler.removeCallbacks(activity.scrollTask);
							activity.handler.postDelayed(activity.scrollTask, 50);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
