/*
 * Handles the reply to a prize claim sent by PrizeRecordingFragment.updateStatus, hiding loading
 * first on both error and response. On success it reloads from the first page and passes the new
 * count to the count listener. Code 23003 shows a dialog and also reloads, 14001 goes to the
 * shared error handler, and any other code shows errmsg in a toast.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.widget.CommonCustomDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class PrizeReceiveCallback extends StringCallback {
    final PrizeRecordingFragment fragment;

    PrizeReceiveCallback(PrizeRecordingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        fragment.hideLoading();
        Toast.makeText(fragment.getActivity(), "领取失败,请稍候重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.hideLoading();
        if (response != null) {
            Logger.info(fragment.tag, "用户领取奖励的response: " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errCode = jsonObject.getInt("errcode");
                String errMsg = jsonObject.optString("errmsg");
                if (errCode == 0) {
                    Toast.makeText(fragment.getActivity(), "领取成功", Toast.LENGTH_SHORT).show();

                    // Reset to page 0 before loading so the reload starts from the first page.
                    fragment.pageIndex = 0;

                    fragment.loadData();

                    if (fragment.countListener!=null){
                        // data.count is read only when a listener is set; a missing value throws
                        // and is caught below after the reload has already started.
                        JSONObject data = jsonObject.getJSONObject("data");
                        int count = data.getInt("count");
                        fragment.countListener.onCountChanged(String.valueOf(count));
                    }

                } else if (errCode == 23003) {
                    new CommonCustomDialog(fragment.getActivity(), errMsg, "好的").show();
                    fragment.pageIndex = 0;
                    fragment.loadData();
                } else if (errCode == 14001) {
                    ErrorHandler.getInstance().handleErrorCode(fragment.getActivity(), errCode, errMsg);
                } else {
                    Toast.makeText(fragment.getActivity(), errMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Parse errors are only printed; loading was already hidden.
                e.printStackTrace();
            }
        }
    }
}
