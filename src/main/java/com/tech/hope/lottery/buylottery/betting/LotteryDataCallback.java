/*
 * Applies lottery data fetched by BuyLotteryRequest to the activity in three parts. onPlaysLoaded
 * stores the play lists and the rebate and special-display flags, resets selectedNumbers to one
 * empty list per odds row, and draws the classic list in playMode 1. onGroupsLoaded stores the
 * grouped plays and resolves firstIndex, secondIndex and thirdIndex to sscPlay or lhcPlay, drawing
 * them only in playMode 2. onZodiacLoaded stores the odds map and refreshes status from the
 * lottery manager. Index resolution matches GroupSelectionCallback, which handles later picks.
 */
package com.tech.hope.lottery.buylottery.betting;

import com.tech.hope.bean.BetConfig;
import com.tech.hope.bean.BuylotteryInfo;
import com.tech.hope.bean.ClassicBettingContent;
import com.tech.hope.bean.LhcPanelData;
import com.tech.hope.bean.OddsItem;
import com.tech.hope.bean.PlaySubGroup;
import com.tech.hope.lottery.buylottery.helper.BuyLotteryRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 目的：彩种数据回调-玩法、分组、赔率
 */

class LotteryDataCallback implements BuyLotteryRequest.LotteryCallback {
    final BuyLotteryActivity activity;

    LotteryDataCallback(BuyLotteryActivity buyLotteryActivity) {
        this.activity = buyLotteryActivity;
    }

    @Override
    public void onPlaysLoaded(boolean rebateFlag, boolean hasSpecialRebate, boolean showSpecial, String specialText, Double rebate, List<String> list, List<ClassicBettingContent> list2) {
        // The map is created on first use and cleared on reload, so holders of the existing map
        // see it emptied rather than replaced.
        if (this.activity.selectedNumbers == null) {
            this.activity.selectedNumbers = new LinkedHashMap();
        } else {
            this.activity.selectedNumbers.clear();
        }
        this.activity.playNames = list;
        this.activity.playOptions = list2;
        if (list2 != null && list2.size() > 0) {
            // selectedPlayIndex carries over between reloads, so the previously chosen play is
            // picked again; it must fall within list2.
            this.activity.currentPlay = list2.get(this.activity.selectedPlayIndex);
            if (this.activity.currentPlay != null && this.activity.currentPlay.getOddsList() != null && this.activity.currentPlay.getOddsList() != null) {
                this.activity.selectedNumbers.clear();
                // One empty list is created per odds row, keyed 0..n-1; for example, 3 odds rows
                // give keys 0, 1 and 2.
                for (int i = 0; i < this.activity.currentPlay.getOddsList().size(); i++) {
                    if (this.activity.selectedNumbers.get(i) == null) {
                        this.activity.selectedNumbers.put(i, new ArrayList());
                    } else {
                        ((ArrayList) this.activity.selectedNumbers.get(i)).clear();
                    }
                }
                // The list is drawn only in playMode 1; in other modes the data is stored but not
                // drawn.
                if (this.activity.numberPickHelper != null && this.activity.playMode == 1) {
                    this.activity.playNameText.setText(this.activity.currentPlay.getPlayName());
                    this.activity.numberPickHelper.addClassicList(this.activity.digitalLayout, this.activity.currentPlay, this.activity.selectedNumbers);
                }
            }
        }
        // Flags and rebate are stored even when list2 is empty or null, so renderSumResult and
        // later readers see the latest values.
        this.activity.showSpecial = showSpecial;
        this.activity.rebateFlag = rebateFlag;
        this.activity.hasSpecialRebate = hasSpecialRebate;
        this.activity.rebate = rebate;
        // The sum result is drawn only when special display is on, the helper exists and
        // specialText is non-null; specialText itself is not passed on.
        if (this.activity.showSpecial && this.activity.openStatusHelper != null && specialText != null) {
            this.activity.openStatusHelper.renderSumResult(this.activity.comboLayout, this.activity.winningNumber, this.activity.rebateFlag, this.activity.hasSpecialRebate, this.activity.rebate, this.activity.lotteryType);
        }
    }

    @Override
    public void onGroupsLoaded(ArrayList<OddsItem> arrayList) {
        // This uses the same create-or-clear step as selectedNumbers, so the map is empty until a
        // play is resolved below.
        if (this.activity.officialSelections == null) {
            this.activity.officialSelections = new LinkedHashMap();
        } else {
            this.activity.officialSelections.clear();
        }
        this.activity.oddsItems = arrayList;
        // The stored indices carry over from earlier picks, so a reload resolves to the same play
        // as long as the lists keep their shape.
        if (arrayList != null && arrayList.get(this.activity.firstIndex) != null) {
            String groupName = arrayList.get(this.activity.firstIndex).getName();
            ArrayList<PlaySubGroup> subGroups = arrayList.get(this.activity.firstIndex).getSubGroups();
            if (!(subGroups == null || subGroups.get(this.activity.secondIndex) == null)) {
                PlaySubGroup playSubGroup = subGroups.get(this.activity.secondIndex);
                if (playSubGroup != null) {
                    String subGroupName = playSubGroup.getName();
                    if (this.activity.pageCode.equals("1")) {
                        ArrayList<BetConfig> betConfigs = playSubGroup.getBetConfigs();
                        if (betConfigs != null && betConfigs.size() > 0) {
                            // thirdIndex picks the bet config within the subgroup, and its title
                            // count decides how many selection rows are created.
                            this.activity.sscPlay = betConfigs.get(this.activity.thirdIndex);
                            if (this.activity.sscPlay != null && this.activity.sscPlay.getTitles() != null && this.activity.sscPlay.getTitles().size() > 0) {
                                this.activity.officialSelections.clear();
                                for (int i = 0; i < this.activity.sscPlay.getTitles().size(); i++) {
                                    this.activity.officialSelections.put(i, new ArrayList());
                                }
                                String playTitle = subGroupName.concat("-" + this.activity.sscPlay.getName());
                                this.activity.sscPlay.setFullName(playTitle);
                                this.activity.playMethodName = groupName + "-" + this.activity.sscPlay.getName();
                                // This is the same rewrite as on a popup pick: each "::" becomes
                                // "_", so "f::x" becomes "f_x".
                                String betCountFun = this.activity.sscPlay.getBetCountFun();
                                if (betCountFun.contains(":")) {
                                    this.activity.sscPlay.setBetCountFun(betCountFun.replace("::", "_"));
                                }
                                // The play is resolved in every mode but drawn only in playMode 2,
                                // through addSscList rather than the update call used on later
                                // picks.
                                if (this.activity.playMode == 2) {
                                    this.activity.playNameText.setText(playTitle);
                                    if (this.activity.numberPickHelper != null) {
                                        this.activity.numberPickHelper.addSscList(this.activity.digitalLayout, this.activity.sscPlay, this.activity.officialSelections);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // On other pages at least one odds entry is required; once it is present,
                    // playMethodName is set whatever the mode, and the panel is added only in
                    // playMode 2.
                    ArrayList<LhcPanelData> lhcPanels = playSubGroup.getLhcPanels();
                    if (lhcPanels != null && lhcPanels.size() > 0) {
                        this.activity.lhcPlay = lhcPanels.get(this.activity.thirdIndex);
                        if (this.activity.lhcPlay != null && this.activity.lhcPlay.getOdds() != null && this.activity.lhcPlay.getOdds().size() > 0) {
                            String lhcTitle = subGroupName.concat("-" + this.activity.lhcPlay.getPlayName());
                            this.activity.playMethodName = groupName + "-" + this.activity.lhcPlay.getPlayName();
                            if (this.activity.playMode == 2) {
                                this.activity.playNameText.setText(lhcTitle);
                                if (this.activity.numberPickHelper != null) {
                                    this.activity.numberPickHelper.addPanelLayout(this.activity.digitalLayout, this.activity.lhcPlay);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onZodiacLoaded(Map<String, String> map) {
        // A null map calls bettingHelper.loadZodiacCodes() when that helper exists, and nothing is
        // stored.
        if (map == null) {
            if (this.activity.bettingHelper != null) {
                this.activity.bettingHelper.loadZodiacCodes();
                return;
            }
            return;
        }
        // The map is kept only when the lottery manager has info for lotteryId; status is then
        // refreshed with that info's close time and number.
        BuylotteryInfo info = this.activity.lotteryManager.getLotteryInfo(this.activity.lotteryId);
        if (info != null) {
            this.activity.oddsMap = map;
            this.activity.updateStatus(info.getCloseTime(), info.getNumber());
        }
    }
}
