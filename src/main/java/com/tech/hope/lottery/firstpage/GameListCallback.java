/*
 * Parses the game-list response with Gson into GameTypeResp and, on errcode 0, stores its groups
 * in the fragment, rebuilds the fragment's tabs with one tab per group and shows the group at
 * fragment.retryCount in gameTypeView. retryCount is the index GameTypeTabSelectedListener copies
 * from a tab's tag, so the shown group keeps its position across reloads. Failures hide loading
 * and go to ErrorHandler.
 */
package com.tech.hope.lottery.firstpage;

import android.annotation.SuppressLint;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.google.gson.Gson;
import com.tech.hope.gsonbean.GameTypeResp;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class GameListCallback extends StringCallback {
    final FirstPageFragment fragment;

    GameListCallback(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        fragment.hideLoading();
        ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResponse(String response, int id) {
        fragment.hideLoading();
        if (response != null) {
            Logger.info("FirstPageFragment", "首页游戏列表的response ：" + response);
            try {
                JSONObject json = new JSONObject(response);
                // These org.json values are used only for the error branch; success is decided by
                // the errcode field Gson parsed.
                int errcode = json.optInt("errcode");
                String errmsg = json.optString("errmsg");
                GameTypeResp gameTypeResp = new Gson().fromJson(response, GameTypeResp.class);
                if (gameTypeResp.errcode == 0) {
                    // The list created or cleared here is replaced by gameTypeResp.data on the
                    // next lines.
                    if (fragment.gameTypes == null) {
                        fragment.gameTypes = new ArrayList<>();
                    } else {
                        fragment.gameTypes.clear();
                    }
                    List<GameTypeResp.DataBean> gameTypes = gameTypeResp.data;
                    fragment.gameTypes = gameTypes;
                    // Requires data to have more than retryCount entries; with retryCount 3 and
                    // only 2 groups, get throws IndexOutOfBoundsException, which this catch does
                    // not handle.
                    if (fragment.gameTypes.get(fragment.retryCount) != null) {
                        fragment.gameTypeTabs.removeAllTabs();
                        for (int i = 0; i < gameTypes.size(); i++) {
                            GameTypeResp.DataBean gameType = gameTypes.get(i);
                            // Only the first tab gets the custom layout_game_type view with a
                            // tv_title that the selection listener recolours; the others are plain
                            // text tabs. Every tag is the group's index in gameTypes.
                            if (i == 0) {
                                TabLayout.Tab tab = fragment.gameTypeTabs.newTab();
                                View tabView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_game_type, null);
                                TextView title = tabView.findViewById(R.id.tv_title);
                                title.setText(gameType.getGroup_name());
                                tab.setTag(i);
                                tab.setCustomView(tabView);
                                fragment.gameTypeTabs.addTab(tab);
                            } else {
                                fragment.gameTypeTabs.addTab(fragment.gameTypeTabs.newTab().setText(gameType.getGroup_name()).setTag(i));
                            }
                        }
                    }
                    if (fragment.gameTypes.get(fragment.retryCount) != null) {
                        fragment.gameTypeView.setData(fragment.gameTypes.get(fragment.retryCount).getGroup_id(), fragment.gameTypes.get(fragment.retryCount).getList());
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(fragment.getActivity(), errcode, errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
