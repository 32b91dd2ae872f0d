/*
 * Parses the classic-mode play list for BuyLotteryRequest and passes it to the listener's
 * onPlaysLoaded. Each entry of data.play becomes a ClassicBettingContent holding its odds groups,
 * and its name goes into playNames at the same index. The optional extend object sets the longhu,
 * zonghe/guanya and size-value flags. Results are written into the request's shared lists and
 * flags. Closing the loading dialog and showing errors happen only when the request's type is 1.
 */
package com.tech.hope.lottery.buylottery.helper;

import com.tech.hope.bean.BuylotteryOddsInfoForLHC;
import com.tech.hope.bean.ClassicBettingContent;

import java.util.ArrayList;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 传统模式回调
 */
class ClassicLotteryCallback extends StringCallback {
    final BuyLotteryRequest request;

    ClassicLotteryCallback(BuyLotteryRequest request) {
        this.request = request;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // When this classic request runs in the background of official mode (type 2), its failures
        // are silent.
        if (request.type == 1) {
            request.dismissLoading();
            ErrorHandler.getInstance().showErrorToast(request.context, e.getMessage());
        }
    }

    @Override
    public void onResponse(String s, int i) {
        if (request.type == 1) {
            request.dismissLoading();
        }
        if (s != null) {
            Logger.info(request.logTag, "传统模式彩种id为" + request.lotteryId + "传统模式的response ：" + s);
            try {
                JSONObject object = new JSONObject(s);
                int respCode = object.getInt("errcode");
                String errorMessage = object.optString("errmsg");
                // The lists are cleared in place before errcode is checked. A failed response
                // therefore also empties the previous plays, and a listener holding these same
                // list objects sees them change.
                if (request.playNames == null) {
                    request.playNames = new ArrayList<>();
                } else {
                    request.playNames.clear();
                }
                if (request.plays == null) {
                    request.plays = new ArrayList<>();
                } else {
                    request.plays.clear();
                }
                if (respCode == 0) {
                    JSONObject data = object.getJSONObject("data");
                    JSONArray playArray = data.getJSONArray("play");
                    // A missing required key such as play or odds_group throws JSONException. That
                    // ends parsing with the lists partly filled and no listener call.
                    for (int j = 0; j < playArray.length(); j++) {
                        JSONObject playObject = playArray.getJSONObject(j);
                        ClassicBettingContent content = new ClassicBettingContent();
                        content.setId(playObject.optString("id"));
                        content.setGroupId(playObject.optString("group_id"));
                        content.setPlayCode(playObject.optString("play_code"));
                        String name1 = playObject.optString("name");
                        content.setName(name1);
                        request.playNames.add(name1);
                        content.setRandom(playObject.optString("random"));
                        content.setMaxCount(playObject.optString("max_count"));
                        content.setBetCountFunc(playObject.optString("bet_count_func"));
                        content.setPerRebate(playObject.optString("per_rebate"));
                        content.setType(playObject.optString("type"));
                        content.setOddsMultiple(playObject.optString("odds_multiple"));
                        // groupNames gets one name per odds group, taken from the group field of
                        // that group's first entry. An empty odds group adds a list to oddsGroups
                        // but no name, so the two lists can then differ in length.
                        ArrayList<String> groupNames = new ArrayList<>();
                        ArrayList<ArrayList<BuylotteryOddsInfoForLHC>> oddsGroups = new ArrayList<>();
                        JSONArray oddsArray = playObject.getJSONArray("odds_group");
                        for (int k = 0; k < oddsArray.length(); k++) {
                            ArrayList<BuylotteryOddsInfoForLHC> infos = new ArrayList<>();
                            JSONArray jsonArray = oddsArray.getJSONArray(k);
                            for (int m = 0; m < jsonArray.length(); m++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(m);
                                BuylotteryOddsInfoForLHC info = new BuylotteryOddsInfoForLHC();
                                String name2 = jsonObject.optString("group");
                                info.setGroup(name2);
                                if (m == 0) {
                                    groupNames.add(name2);
                                }
                                info.setNumber(jsonObject.optString("number"));
                                info.setTxt(jsonObject.optString("txt"));
                                info.setOddsView(jsonObject.optString("odds_view"));
                                info.setPerRebate(jsonObject.optString("per_rebate"));
                                infos.add(info);
                            }
                            oddsGroups.add(infos);
                            content.setOddsGroups(oddsGroups);
                        }
                        content.setGroupNames(groupNames);
                        request.plays.add(content);
                    }
                    String typeStr = "";
                    // The flags are reset first and set again only when extend is present, so
                    // values from an earlier response are not carried over.
                    request.hasExtend = false;
                    request.hasLonghu = false;
                    request.zongheMode = false;
                    request.daxiao = 0d;
                    // When both the guanya and zonghe pairs are present, zonghe is checked last
                    // and wins. Example: extend with guanya and guanya_daxiao "11.5" gives
                    // zongheMode false and daxiao 11.5. Adding zonghe with zonghe_daxiao "10" then
                    // gives zongheMode true and daxiao 10.0.
                    if (object.has("extend")) {
                        request.hasExtend = true;
                        JSONObject extendObject = object.getJSONObject("extend");
                        // typeStr stays empty when extend or lottery_group is missing.
                        if (extendObject.has("lottery_group")) {
                            typeStr = extendObject.optString("lottery_group");
                        }
                        // Only the presence of the longhu key is checked; its value is not read.
                        request.hasLonghu = extendObject.has("longhu");
                        if (extendObject.has("guanya") && extendObject.has("guanya_daxiao")) {
                            request.zongheMode = false;
                            request.daxiao = Double.parseDouble(extendObject.optString("guanya_daxiao"));
                        }
                        if (extendObject.has("zonghe") && extendObject.has("zonghe_daxiao")) {
                            request.zongheMode = true;
                            request.daxiao = Double.parseDouble(extendObject.optString("zonghe_daxiao"));
                        }
                    }
                    if (request.listener != null) {
                        request.listener.onPlaysLoaded(request.zongheMode, request.hasLonghu, request.hasExtend, typeStr, request.daxiao, request.playNames, request.plays);
                    }
                    // 其他错误提示
                } else if (request.type == 1) {
                    ErrorHandler.getInstance().handleErrorCode(request.context, respCode, errorMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.debug(request.logTag, "传统模式exception: " + e.getMessage());
            }
        }
    }
}
