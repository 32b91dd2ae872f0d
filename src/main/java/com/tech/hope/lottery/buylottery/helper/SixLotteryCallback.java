/*
 * Parses the official-mode play tree for lottery codes other than 1 into OddsItem groups of
 * PlaySubGroup children. Each child holds LhcPanelData plays with their odds lists, and
 * request.groups is then passed to onGroupsLoaded. It shares the groups field with
 * OneLotteryCallback. Like that class, it closes the loading dialog and shows errors only when the
 * request's type is 2.
 */
package com.tech.hope.lottery.buylottery.helper;

import com.tech.hope.bean.BuylotteryOddsInfoForLHC;
import com.tech.hope.bean.LhcPanelData;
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
 * 六合彩或北京28官方模式回调
 */
class SixLotteryCallback extends StringCallback {
    final BuyLotteryRequest request;

    SixLotteryCallback(BuyLotteryRequest request) {
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // In classic mode this request only fills data in the background, so its failures are
        // silent.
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
            Logger.info(request.logTag, "官方模式六合彩或北京28的response ：" + s);
            try {
                JSONObject object = new JSONObject(s);
                // errcode is read with getInt, so a response without it throws and is only logged.
                int respCode = object.getInt("errcode");
                String errorMsg = object.optString("errmsg");
                if (respCode == 0) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    JSONArray groupArray = jsonObject.getJSONArray("group");
                    // The existing list is cleared and refilled in place, so a listener holding it
                    // from an earlier call sees the new contents. This also empties a list left
                    // there by OneLotteryCallback.
                    if (request.groups == null) {
                        request.groups = new ArrayList<>();
                    } else {
                        request.groups.clear();
                    }
                    for (int j = 0; j < groupArray.length(); j++) {
                        JSONObject jsonObject1 = groupArray.getJSONObject(j);
                        OddsItem item = new OddsItem();
                        item.setId(jsonObject1.optString("id"));
                        item.setName(jsonObject1.optString("name"));
                        // A group without group_child is added with no sub-groups set. Unlike in
                        // OneLotteryCallback, each group here also gets its id.
                        if (!jsonObject1.has("group_child")) {
                            Logger.verbose(request.logTag, "六合彩group_child数组对象为空");
                            request.groups.add(item);
                            continue;
                        }
                        ArrayList<PlaySubGroup> subGroups = new ArrayList<>();
                        JSONArray child1Array = jsonObject1.getJSONArray("group_child");
                        for (int k = 0; k < child1Array.length(); k++) {
                            PlaySubGroup group = new PlaySubGroup();
                            JSONObject child1ArrayObject = child1Array.getJSONObject(k);
                            group.setName(child1ArrayObject.optString("name"));
                            // Every sub-group is added, but only those with play get LhcPlays set.
                            if (child1ArrayObject.has("play")) {
                                ArrayList<LhcPanelData> datas = new ArrayList<>();
                                JSONArray playArray = child1ArrayObject.getJSONArray("play");
                                for (int m = 0; m < playArray.length(); m++) {
                                    LhcPanelData data = new LhcPanelData();
                                    JSONObject playObject = playArray.getJSONObject(m);
                                    data.setName(playObject.optString("name"));
                                    data.setBetCountFunc(playObject.optString("bet_count_func"));
                                    data.setMaxCount(playObject.optString("max_count"));
                                    data.setType(playObject.optString("type"));
                                    data.setId(playObject.optString("id"));
                                    data.setRandom(playObject.optString("random"));
                                    data.setPlayCode(playObject.optString("play_code"));
                                    data.setOddsMultiple(playObject.optString("odds_multiple"));
                                    ArrayList<BuylotteryOddsInfoForLHC> oddsList = new ArrayList<>();
                                    // Each play must have an odds array. If one is missing, the
                                    // JSONException stops the parse, leaving groups partly
                                    // refilled and the listener uncalled.
                                    JSONArray oddsArray = playObject.getJSONArray("odds");
                                    // Odds entries keep the server's order. The group field is not
                                    // read here, unlike in the classic parser.
                                    for (int n = 0; n < oddsArray.length(); n++) {
                                        BuylotteryOddsInfoForLHC infoForLHC = new BuylotteryOddsInfoForLHC();
                                        JSONObject oddObject = oddsArray.getJSONObject(n);
                                        infoForLHC.setNumber(oddObject.optString("number"));
                                        infoForLHC.setTxt(oddObject.optString("txt"));
                                        infoForLHC.setOddsView(oddObject.optString("odds_view"));
                                        infoForLHC.setPerRebate(oddObject.optString("per_rebate"));
                                        oddsList.add(infoForLHC);
                                    }
                                    data.setOdds(oddsList);
                                    datas.add(data);
                                }
                                group.setLhcPlays(datas);
                                subGroups.add(group);
                            } else {
                                Logger.verbose(request.logTag, "六合彩play数组对象为空");
                                subGroups.add(group);
                            }
                        }
                        item.setSubGroups(subGroups);
                        request.groups.add(item);
                    }
                    if (request.listener != null) {
                        request.listener.onGroupsLoaded(request.groups);
                    }
                } else if (request.type == 2) {
                    ErrorHandler.getInstance().showErrorToast(request.context, errorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.debug(request.logTag, "六合彩或北京28官方模式exception: " + e.getMessage());
            }
        }
    }
}
