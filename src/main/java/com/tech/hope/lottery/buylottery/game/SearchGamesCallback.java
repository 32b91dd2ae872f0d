/*
 * Parses the game-search response into the dialog's gameList and redraws the list. The list is
 * emptied before the code is checked, so an error code leaves an empty list and the no-data text.
 * On success each data entry becomes one GameBean. The spinner is hidden first on success and on
 * failure.
 */
package com.tech.hope.lottery.buylottery.game;

import com.tech.hope.gsonbean.GameTypeResp;

import java.util.ArrayList;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大厅游戏搜索的回调函数
 */
class SearchGamesCallback extends StringCallback {
    final SearchGameDialog dialog;

    SearchGamesCallback(SearchGameDialog searchGameDialog) {
        dialog = searchGameDialog;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Earlier results stay in gameList on a network error; only the spinner and a toast
        // change.
        dialog.hideLoading();
        //显示错误Toast
        ErrorHandler.getInstance().showErrorToast(dialog.getContext(),e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        dialog.hideLoading();
        Logger.debug("SearchGameDialog", "大厅搜索游戏的response: " + response);
        try {
            JSONObject result = new JSONObject(response);
            // optInt returns 0 when errcode is missing, so such a response is handled as a
            // success.
            int code = result.optInt("errcode");
            String msg = result.optString("errmsg");
            //不论是什么样的返回码,都先清空list
            if (dialog.gameList == null) {
                dialog.gameList = new ArrayList<>();
            } else {
                dialog.gameList.clear();
            }
            if (code == 0) {
                JSONArray array = result.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject genObj = array.getJSONObject(i);
                    GameTypeResp.DataBean.ListBean.GameBean bean = new GameTypeResp.DataBean.ListBean.GameBean();
                    // optString gives "" for any missing field, so a bean is still added when
                    // fields are absent.
                    bean.setId(genObj.optString("id"));
                    bean.setName(genObj.optString("name"));
                    bean.setCompany_id(genObj.optString("company_id"));
                    bean.setCompany_name(genObj.optString("company_name"));
                    bean.setGroup_id(genObj.optString("group_id"));
                    bean.setPic_s(genObj.optString("pic_s"));
                    dialog.gameList.add(bean);
                }
            }else{
                //其他错误码统一处理
                ErrorHandler.getInstance().handleErrorCode(dialog.getContext(),code,msg);
            }
            //其他情况,重新刷新即可
            dialog.refreshList();
        } catch (JSONException e) {
            // A JSON error skips refreshList, even though gameList may already be cleared or
            // partly refilled.
            e.printStackTrace();
        }
    }
}
