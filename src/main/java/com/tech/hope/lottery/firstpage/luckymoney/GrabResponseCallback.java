/*
 * Handles the server reply to a grab request, and both paths dismiss the loading dialog first. An
 * errcode of 0 leads to the result dialog with the amount after stripTrailingZeros. Any other code
 * shows errmsg in a dialog with a single button. Malformed JSON is only printed.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import app.network2.callback.StringCallback;

import com.tech.hope.widget.CommonCustomDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击拆红包的返回结果回调
 */
class GrabResponseCallback extends StringCallback {
	final LuckyMoneyActivity activity;

	GrabResponseCallback(LuckyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		activity.dismissLoadingDialog();
		ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
	}

	@Override
	public void onResponse(String response, int id) {
		activity.dismissLoadingDialog();
		if(response == null) {
			return;
		}
		Logger.info("LuckyMoneyActivity", "点击抢红包的response ：" + response);

		try {
			JSONObject jsonObject = new JSONObject(response);
			// optInt yields 0 when errcode is missing, so such a reply takes the success branch
			// and then needs a data object, or getJSONObject throws into the catch.
			int errCode = jsonObject.optInt("errcode");
			String errMessage = jsonObject.optString("errmsg");

			switch (errCode) {
			case 0:
				JSONObject json = jsonObject.getJSONObject("data");
				String grabResult = NumberUtils.stripTrailingZeros(json.optString("get_amount"));

				// 类型为1时不显示次数信息
				if (activity.poolState.equals("1")) {
					activity.showResultDialog(grabResult, null, null);
				} else {
					activity.showResultDialog(grabResult, json.optString("has_times"), json.optString("re_times"));
				}
				break;
			default:
				// 抢红包失败，显示错误信息
				new CommonCustomDialog(activity, errMessage, "好的").show();
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
