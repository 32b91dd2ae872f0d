/*
 * Parses the official-mode play tree for lottery code 1 into OddsItem groups. Each group holds
 * PlaySubGroup children, and each child holds BetConfig plays. Three nested loops walk data.group,
 * group_child and play, and the tree is stored in the request's groups and passed to
 * onGroupsLoaded. The data-level max_rebate is copied onto every play. Closing the loading dialog
 * and showing error toasts happen only when the request's type is 2.
 */
package com.tech.hope.lottery.buylottery.helper;

import com.tech.hope.bean.BetConfig;
import com.tech.hope.bean.OddsItem;
import com.tech.hope.bean.PlaySubGroup;

import java.util.ArrayList;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 时时彩官方模式回调
 */
class OneLotteryCallback extends StringCallback {
    final BuyLotteryRequest request;

    OneLotteryCallback(BuyLotteryRequest request) {
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // In classic mode this request runs in the background, so its failures are not shown.
        if (request.type == 2) {
            request.dismissLoading();
            ErrorHandler.getInstance().showErrorToast(request.context, e.getMessage());
        }
    }

    @Override
    public void onResponse(String s, int i) {
        if (request.type == 2) {
            request.dismissLoading();
        }
        if (s != null) {
            Logger.info(request.logTag, "官方模式时时彩的response ：" + s);
            try {
                JSONObject object = new JSONObject(s);
                int respCode = object.getInt("errcode");
                String errorMessage = object.optString("errmsg");
                // errcode is read with getInt, so a response without it throws and is only logged.
                if (respCode == 0) {
                    JSONObject dataJsonObject = object.getJSONObject("data");
                    String maxRebate = dataJsonObject.optString("max_rebate");
                    JSONArray groupArray = dataJsonObject.getJSONArray("group");
                    // A new list replaces groups on each response. A list given to the listener
                    // earlier keeps its old contents; SixLotteryCallback instead clears the list
                    // in place.
                    request.groups = new ArrayList<>();
                    for (int j = 0; j < groupArray.length(); j++) {
                        OddsItem item = new OddsItem();
                        JSONObject selectObject = groupArray.getJSONObject(j);
                        item.setName(selectObject.optString("name"));
                        // A group without group_child is still listed, with no sub-groups set.
                        if (!selectObject.has("group_child")) {
                            Logger.verbose(request.logTag, "group_child数组对象为空");
                            request.groups.add(item);
                            continue;
                        }
                        ArrayList<PlaySubGroup> subGroups = new ArrayList<>();
                        JSONArray groupChildArray = selectObject.getJSONArray("group_child");
                        for (int k = 0; k < groupChildArray.length(); k++) {
                            PlaySubGroup subGroup = new PlaySubGroup();
                            JSONObject groupChildObject = groupChildArray.getJSONObject(k);
                            subGroup.setName(groupChildObject.optString("name"));
                            // Likewise, a sub-group without play is kept but gets no plays set.
                            if (!groupChildObject.has("play")) {
                                Logger.verbose(request.logTag, "childObj没有play字段");
                                subGroups.add(subGroup);
                                continue;
                            }
                            ArrayList<BetConfig> plays = new ArrayList<>();
                            JSONArray playArray = groupChildObject.getJSONArray("play");
                            for (int m = 0; m < playArray.length(); m++) {
                                BetConfig config = new BetConfig();
                                JSONObject playObject = playArray.getJSONObject(m);
                                config.setName(playObject.optString("name"));
                                config.setShowStr(playObject.optString("show_str"));
                                config.setExample(playObject.optString("example"));
                                config.setId(playObject.optString("id"));
                                config.setRandom(playObject.optString("random"));
                                config.setBetCountFun(playObject.optString("bet_count_func"));
                                config.setInfo(playObject.optString("info"));
                                config.setMinBonus(playObject.optString("min_bonus"));
                                config.setPerRebate(playObject.optString("per_rebate"));
                                config.setPerSetRebate(playObject.optString("per_set_rebate"));
                                config.setMaxCount(playObject.optString("max_count"));
                                config.setOddsMultiple(playObject.optString("odds_multiple"));
                                config.setMaxRebate(maxRebate);
                                // Plays without a label object are dropped, even though their
                                // other fields were already read.
                                JSONObject labelObject = playObject.optJSONObject("label");
                                if (labelObject == null) {
                                    Logger.verbose(request.logTag, "playObject没有label字段");
                                    continue;
                                }
                                // A label without selectarea, or a selectarea without layout,
                                // throws JSONException. That stops the whole parse before the
                                // listener is called.
                                JSONObject typeSelectarea = labelObject.getJSONObject("selectarea");
                                String typeSA = typeSelectarea.optString("type");
                                if (typeSA == null) {
                                    Logger.debug(request.logTag, "面板类型不为digital");
                                    continue;
                                }
                                // Plays whose select area type is input are dropped, so only
                                // layout-based panels reach the listener.
                                if (typeSA.equals("input")) {
                                    Logger.verbose(request.logTag, "typeSelectarea没有input");
                                    continue;
                                }
                                JSONArray typeSelectareaArray = typeSelectarea.getJSONArray("layout");
                                ArrayList<String> subTitles = new ArrayList<>();
                                ArrayList<String> subOdds = new ArrayList<>();
                                // Titles and no values are added in step, so index n of titles
                                // matches index n of nos. For example, a layout of three rows
                                // gives two lists of three.
                                for (int n = 0; n < typeSelectareaArray.length(); n++) {
                                    JSONObject typeObject = typeSelectareaArray.getJSONObject(n);
                                    subTitles.add(typeObject.optString("title"));
                                    subOdds.add(typeObject.optString("no"));
                                }
                                config.setTitles(subTitles);
                                config.setNos(subOdds);
                                plays.add(config);
                            }
                            subGroup.setPlays(plays);
                            subGroups.add(subGroup);
                        }
                        item.setSubGroups(subGroups);
                        request.groups.add(item);
                    }
                    if (request.listener != null) {
                        request.listener.onGroupsLoaded(request.groups);
                    }
                } else if (request.type == 2) {
                    ErrorHandler.getInstance().showErrorToast(request.context, errorMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.debug(request.logTag, "时时彩官方模式exception: " + e.getMessage());
            }
        }
    }
}
