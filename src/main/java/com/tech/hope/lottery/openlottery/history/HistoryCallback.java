/*
 * Handles the draw-history response for HistoryFragment, dismissing the loading dialog before
 * anything else. On errcode 0 each entry of "data" becomes a ContactInfo, which is appended to the
 * fragment's records before a new HistoryAdapter is installed. Any other errcode, a null body or
 * malformed JSON shows an error dialog, while a network error shows a toast with the exception
 * message.
 */
package com.tech.hope.lottery.openlottery.history;

import app.util.ErrorHandler;
import app.util.Logger;

import app.network2.callback.StringCallback;

import com.tech.hope.bean.ContactInfo;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HistoryCallback extends StringCallback {
	final HistoryFragment	fragment;

	HistoryCallback(HistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		fragment.dismissProgressDialog();
		ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
	}

	@Override
	public void onResponse(String response, int id) {
		fragment.dismissProgressDialog();
		if(response != null) {
			Logger.debug("HistoryFragment", "历史开奖界面的response ：" + response);
			try {
				JSONObject json = new JSONObject(response);
				// getInt throws JSONException when errcode is missing, so such a body ends in the
				// catch below.
				int code = json.getInt("errcode");
				String msg = json.optString("errmsg");
				if(code == 0) {
					
					JSONArray records = json.getJSONArray("data");
					for(int i = 0; i < records.length(); ++i) {
						JSONObject record = records.getJSONObject(i);
						// ContactInfo is reused as a draw record: name holds the issue, phone the
						// numbers and address the draw time.
						ContactInfo info = new ContactInfo();
						info.setName(record.optString("issue"));
						JSONArray codes = record.getJSONArray("number");
						String phone = "";
						for(int j = 0; j < codes.length(); ++j) {
							// Each number is followed by a space, so [3, 7, 9] becomes "3 7 9 ".
							phone += codes.get(j) + " ";
						}
						info.setPhone(phone);
						info.setAddress(record.optString("draw_time"));
						// Records are appended here and only cleared in onCreateView, so a second
						// response would add to the first.
						fragment.records.add(info);
					}
					// An empty "data" array leaves the list without an adapter.
					if(fragment.records != null && fragment.records.size() > 0) {
						fragment.listView.setAdapter(fragment.new HistoryAdapter());
					}
				} else {
					fragment.showErrorDialog(msg);
				}
			} catch(JSONException e) {
				// A malformed response is logged and an error dialog is shown; the list stays
				// unchanged.
				e.printStackTrace();
				fragment.showErrorDialog("获取数据失败");
			}
		} else {
			fragment.showErrorDialog("获取数据失败");
		}
	}
}
