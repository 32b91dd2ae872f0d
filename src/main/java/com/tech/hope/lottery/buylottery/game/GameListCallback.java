/*
 * Handles the game-list response for FirmAllGamesActivity. It turns each element of the JSON data
 * array into a game bean, writes the list and the page count back into the activity, and refreshes
 * the grid. A page-1 response replaces the list and later pages append, so page 1 with 10 games
 * followed by page 2 with 10 more leaves 20 in the grid.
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

class GameListCallback extends StringCallback {
    final FirmAllGamesActivity activity;

    GameListCallback(FirmAllGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network failure keeps whatever list is already held and redraws it, so the empty view
        // reflects the old data.
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
        activity.updateGameList();
    }

    @Override
    public void onResponse(String response, int id) {
        activity.hideLoading();
        // A null body skips everything after hiding the dialog, including the grid update.
        if (response != null) {
            Logger.info("FirmAllGamesActivity", "厂商下所有游戏列表的response ：" + response);

            try {
                JSONObject object = new JSONObject(response);
                // optInt gives 0 when errcode is absent, so a body without it is treated as
                // success.
                int errcode = object.optInt("errcode");
                String errmsg = object.optString("errmsg");

                // The list is reset before errcode is checked, so a failed page-1 response leaves
                // the grid empty.
                if (activity.pageIndex == 1) {
                    if (activity.games == null) {
                        activity.games = new ArrayList<>();
                    } else {
                        activity.games.clear();
                    }
                }

                if (errcode == 0) {
                    // A missing "data" array throws, and the list is still updated from the catch
                    // below.
                    JSONArray jsonArray = object.getJSONArray("data");

                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject gameObj = jsonArray.getJSONObject(j);

                        // Only id, name, company_id, group_id and pic_s are copied; optString
                        // turns missing keys into empty strings.
                        GameTypeResp.DataBean.ListBean.GameBean bean = new GameTypeResp.DataBean.ListBean.GameBean();
                        bean.setId(gameObj.optString("id"));
                        bean.setName(gameObj.optString("name"));
                        bean.setCompany_id(gameObj.optString("company_id"));
                        bean.setGroup_id(gameObj.optString("group_id"));
                        bean.setPic_s(gameObj.optString("pic_s"));
                        activity.games.add(bean);
                    }

                    JSONObject pageData = object.optJSONObject("page");
                    if (pageData != null) {
                        // getInt throws when total_page is missing; control then lands in the
                        // catch after this page's games were already added.
                        activity.totalPages = pageData.getInt("total_page");
                    }
                } else {
                    // Non-zero codes go to ErrorHandler together with the server message, and the
                    // list is not extended.
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }
                activity.updateGameList();
            } catch (JSONException e) {
                e.printStackTrace();
                activity.updateGameList();
            }
        }
    }
}
