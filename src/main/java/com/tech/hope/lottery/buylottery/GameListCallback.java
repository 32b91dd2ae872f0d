/*
 * Handles the lobby game-list HTTP response for one GameListFragment and closes its loading
 * dialog. On errcode 0 it swaps the static GameListFragment.groups for the parsed data and
 * rebuilds the tabs; other codes and connection errors go to ErrorHandler. Because groups is
 * static, a successful load here replaces the data that every GameListFragment reads.
 */
package com.tech.hope.lottery.buylottery;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.google.gson.Gson;
import com.tech.hope.gsonbean.GameTypeResp;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class GameListCallback extends StringCallback {
    final GameListFragment fragment;
    GameListCallback(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        fragment.  dismissLoadingDialog();
        fragment.    showEmptyMessage("连接失败,请下拉刷新");
        ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.dismissLoadingDialog();
        if (response != null) {
            Logger.info("GameLobbyFragment", "游戏大厅列表的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Reading errcode through JSONObject first means a body that is not JSON, or has
                // no integer errcode, throws JSONException; that is only logged, and Gson is
                // skipped.
                int code = jsonObject.getInt("errcode");
                String message = jsonObject.optString("errmsg");
                GameTypeResp json = new Gson().fromJson(response, GameTypeResp.class);
                if (json.errcode == 0) {
                    if (GameListFragment.groups == null) {
                        GameListFragment.groups = new ArrayList<>();
                    } else {
                        GameListFragment.groups.clear();
                    }
                    GameListFragment.groups = json.data;
                    //初始化Tab,显示Tab列表
                    fragment. bindGroupTabs();
                } else {
                    ErrorHandler.getInstance().handleErrorCode(fragment.getActivity(), code, message);
                }
                // Runs on success and failure alike. showEmptyMessage makes the text visible only
                // while no tabs have been bound, so after a good load it hides the empty view.
                fragment.showEmptyMessage(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
