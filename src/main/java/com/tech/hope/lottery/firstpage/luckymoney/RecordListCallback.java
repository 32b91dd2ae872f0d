/*
 * Parses one page of lucky money records for LuckyMoneyRecordActivity. It hides the loading view
 * and sets the tips view from the active flag. When page is 0 it empties the list, then maps each
 * record's lm_type to a label and icon and stores total_page. Last it asks the activity to refresh
 * the list. A network error shows a toast and refreshes with whatever records are already held.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import android.view.View;

import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import app.network2.callback.StringCallback;

import com.tech.hope.bean.LuckyMoneyRecord;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拿到红包记录的回调
 */
class RecordListCallback extends StringCallback {
	final LuckyMoneyRecordActivity activity;

	RecordListCallback(LuckyMoneyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		activity.hideLoading();
		ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
		activity.refreshList();
	}

	@Override
	public void onResponse(String response, int id) {
		activity.hideLoading();
		if (response == null) {
			return;
		}
		Logger.info("LuckyMoneyRecordActivity", "抢红包记录的response ：" + response);

		try {
			JSONObject jsonObject = new JSONObject(response);
			// Unlike optInt, getInt throws when errcode is absent, so such a reply skips
			// everything after it, including the tips view and the list refresh.
			int errCode = jsonObject.getInt("errcode");
			String errMessage = jsonObject.optString("errmsg");
			int type = jsonObject.optInt("active");

			if (type == 1) {
				activity.tipsView.setVisibility(View.VISIBLE);
			} else {
				activity.tipsView.setVisibility(View.GONE);
			}
			// 如果是第0页就需要清空列表中的原数据
			if (activity.page == 0) {
				if (activity.records == null) {
					activity.records = new ArrayList<LuckyMoneyRecord>();
				} else {
					activity.records.clear();
				}
			}

			switch (errCode) {
			case 0:
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					LuckyMoneyRecord record = new LuckyMoneyRecord();
					record.setId(json.optString("id"));
					record.setCreateTime(json.optString("create_time"));
					record.setAmount(NumberUtils.stripTrailingZeros(json.optString("get_amount")));

					// Types 1 to 4 and 6 get their own label and icon; 5, an empty value or any
					// unknown code falls to the other category.
					String type1 = json.optString("lm_type");
					record.setType(type1);
					if (type1.equals("1")) {
						record.setTypeName("运气红包");
						record.setIconRes(R.drawable.firstpage_lucky_money_luck);
					} else if (type1.equals("2")) {
						record.setTypeName("奖励红包");
						record.setIconRes(R.drawable.firstpage_lucky_money_prize);
					} else if (type1.equals("3")) {
						record.setTypeName("投注红包");
						record.setIconRes(R.drawable.firstpage_lucky_money_bet);
					} else if (type1.equals("4")) {
						record.setTypeName("存款红包");
						record.setIconRes(R.drawable.firstpage_lucky_money_deposit);
					} else if (type1.equals("6")) {
						record.setTypeName("等级红包");
						record.setIconRes(R.drawable.firstpage_lucky_money_level);
					} else {
						record.setTypeName("其它");
						record.setIconRes(R.drawable.mine_recording_icon_other);
					}
					activity.records.add(record);
				}
				// A missing page object makes getJSONObject throw into the catch, which skips
				// refreshList even though records were already added.
				JSONObject pageJson = jsonObject.getJSONObject("page");
				if (pageJson != null) {
					activity.totalPage = pageJson.getInt("total_page");
				}
				break;
			default:
				// Non-success codes go to the shared error handler, and the list is still
				// refreshed below.
				ErrorHandler.getInstance().handleErrorCode(activity, errCode, errMessage);
				break;
			}
			activity.refreshList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
