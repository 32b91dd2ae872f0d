/*
 * Handles the reply to CheckInvitationCodeActivity's invitation-code list request, writing parsed
 * GenerateCodeInfo rows into the activity's codes list and the page count into lastPageIndex.
 * pageIndex 0 clears the list first; other pages append to it. A non-zero errcode goes to
 * ErrorHandler together with errmsg. Afterwards the adapter is created or notified, and the
 * generate button is shown only while the list is empty.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.GenerateCodeInfo;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InvitationCodeCallback extends StringCallback {
    final CheckInvitationCodeActivity activity;
    InvitationCodeCallback(CheckInvitationCodeActivity context) {
        activity = context;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The loading dialog is dismissed before the error toast.
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String s, int id) {
        activity.dismissLoading();
        if (s != null) {
            Logger.info("CheckCodeActivity", "查看邀请码界面的response ：" + s);
            try {
                JSONObject jsonObj = new JSONObject(s);
                int code = jsonObj.getInt("errcode");
                String msg = jsonObj.optString("errmsg");
                // The clear runs before errcode is checked, so a failed page-0 reply leaves an
                // empty list.
                if (activity.pageIndex == 0) {
                    if (activity.codes == null) {
                        activity.codes = new ArrayList<GenerateCodeInfo>();
                    } else {
                        activity.codes.clear();
                    }
                }
                if (code == 0) {
                    JSONArray data = jsonObj.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject json = data.getJSONObject(i);
                        GenerateCodeInfo info = new GenerateCodeInfo();
                        // user_type and status use getInt and throw when missing, ending the loop
                        // with earlier rows kept. default uses optInt and falls back to 0; the
                        // other fields fall back to an empty string.
                        info.setId(json.optString("id"));
                        info.setCode(json.optString("code"));
                        info.setUserType(json.getInt("user_type"));
                        info.setRebate(json.optString("rebate"));
                        info.setLimit(json.optString("limit"));

                        info.setUsed(json.optString("used"));
                        info.setCreateTime(json.optString("create_time"));
                        info.setUpdateTime(json.optString("update_time"));
                        info.setStatus(json.getInt("status"));
                        info.setUrl(json.optString("url"));
                        info.setQrCode(json.optString("qrimgurl"));
                        info.setDef(json.optInt("default"));
                        activity.codes.add(info);
                    }
                    JSONObject pag = jsonObj.getJSONObject("page");
                    if (pag != null) {
                        // InvitationCodePullListener compares pageIndex against this value before
                        // loading more.
                        activity.lastPageIndex = pag.getInt("total_page");
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, code, msg);
                }
                if (activity.adapter == null) {
                    activity.adapter = activity.new CodeAdapter();
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                // The generate button appears only when no codes are listed, e.g. after a page-0
                // reply with zero rows; otherwise it is hidden.
                if (activity.codes.size() == 0) {
                    if (activity.generateButton.getVisibility() == View.GONE)
                        activity.generateButton.setVisibility(View.VISIBLE);
                } else {
                    if (activity.generateButton.getVisibility() == View.VISIBLE)
                        activity.generateButton.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                // A parse failure is only printed; the adapter and the button stay as they were.
                e.printStackTrace();
            }
        }
    }
}
