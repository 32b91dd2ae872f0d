/*
 * Reacts to a pick in the play popup by storing three indices on the activity (group, row within
 * that group's subgroups, and column) and rebuilding the selection area. The pick is resolved
 * against oddsItems. For pageCode "1" it becomes sscPlay, with one empty selection list per title.
 * On other pages it becomes lhcPlay, whose panel replaces the current layout.
 * LotteryDataCallback.onGroupsLoaded resolves the same indices the same way on first load, so the
 * two must stay in step.
 */
package com.tech.hope.lottery.buylottery.betting;

import app.util.Logger;

import com.tech.hope.bean.BetConfig;
import com.tech.hope.bean.LhcPanelData;
import com.tech.hope.bean.PlaySubGroup;
import com.tech.hope.lottery.betting.SscPlayPopupWindow;

import java.util.ArrayList;

/**
 * 目的：显示选中分组的玩法名称
 */

class GroupSelectionCallback implements SscPlayPopupWindow.OnPlayPickedListener {
    final BuyLotteryActivity activity;

    GroupSelectionCallback(BuyLotteryActivity buyLotteryActivity) {
        this.activity = buyLotteryActivity;
    }

    @Override
    public void onPlayPicked(int group, int row, int column) {
        Logger.verbose(this.activity.TAG, "一级分组选中:" + group + ", 二级分组选中: 第" + row + "行,第" + column + "个");
        this.activity.firstIndex = group;
        this.activity.secondIndex = row;
        this.activity.thirdIndex = column;
        // The total is cleared first, so it reads empty even when the lookup below finds no play.
        this.activity.showEmptyTotal();
        // The indices are expected to fall within oddsItems and its nested lists; the checks here
        // only guard against null entries.
        if (this.activity.oddsItems != null && this.activity.oddsItems.get(this.activity.firstIndex) != null) {
            String groupName = this.activity.oddsItems.get(this.activity.firstIndex).getName();
            ArrayList<PlaySubGroup> subGroups = this.activity.oddsItems.get(this.activity.firstIndex).getSubGroups();
            if (!(subGroups == null || subGroups.get(this.activity.secondIndex) == null)) {
                PlaySubGroup playSubGroup = subGroups.get(this.activity.secondIndex);
                if (playSubGroup != null) {
                    String subGroupName = playSubGroup.getName();
                    if (this.activity.pageCode.equals("1")) {
                        ArrayList<BetConfig> betConfigs = playSubGroup.getBetConfigs();
                        if (betConfigs != null && betConfigs.size() > 0) {
                            this.activity.sscPlay = betConfigs.get(this.activity.thirdIndex);
                            if (this.activity.sscPlay != null && this.activity.sscPlay.getTitles() != null && this.activity.sscPlay.getTitles().size() > 0) {
                                // Selections are keyed by row number 0..n-1, one per title, so a
                                // play with 5 titles gets keys 0 to 4, each holding an empty list.
                                this.activity.officialSelections.clear();
                                for (int i4 = 0; i4 < this.activity.sscPlay.getTitles().size(); i4++) {
                                    this.activity.officialSelections.put(i4, new ArrayList());
                                }
                                // The on-screen title joins subgroup and play names (subgroup "A"
                                // with play "B" gives "A-B"), while playMethodName uses the group
                                // name instead.
                                String playTitle = subGroupName.concat("-" + this.activity.sscPlay.getName());
                                this.activity.sscPlay.setFullName(playTitle);
                                this.activity.playMethodName = groupName + "-" + this.activity.sscPlay.getName();
                                String betCountFun = this.activity.sscPlay.getBetCountFun();
                                // Any ':' triggers rewriting each "::" into "_", so "f::x" becomes
                                // "f_x"; a lone ':' is left untouched.
                                if (betCountFun.contains(":")) {
                                    this.activity.sscPlay.setBetCountFun(betCountFun.replace("::", "_"));
                                }
                                this.activity.playNameText.setText(playTitle);
                                if (this.activity.numberPickHelper != null) {
                                    // A popup pick calls updateSscList, whereas first load in
                                    // onGroupsLoaded calls addSscList.
                                    this.activity.numberPickHelper.updateSscList(this.activity.sscPlay, this.activity.officialSelections);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // On other pages the column picks a panel from getLhcPanels. Here only a
                    // non-null odds list is required, while first load also needs at least one
                    // odds entry.
                    ArrayList<LhcPanelData> lhcPanels = playSubGroup.getLhcPanels();
                    if (lhcPanels != null && lhcPanels.size() > 0) {
                        this.activity.lhcPlay = lhcPanels.get(this.activity.thirdIndex);
                        if (this.activity.lhcPlay != null && this.activity.lhcPlay.getOdds() != null) {
                            this.activity.playMethodName = groupName + "-" + this.activity.lhcPlay.getPlayName();
                            String lhcTitle = subGroupName.concat("-" + this.activity.lhcPlay.getPlayName());
                            this.activity.playNameText.setText(lhcTitle);
                            this.activity.playMethodName = groupName + "-" + this.activity.lhcPlay.getPlayName();
                            if (this.activity.numberPickHelper != null && this.activity.lhcPlay != null) {
                                // Unlike first load, which adds the panel only in playMode 2 via
                                // addPanelLayout, a pick swaps it in with replacePanelLayout in
                                // any mode.
                                this.activity.numberPickHelper.replacePanelLayout(this.activity.digitalLayout, this.activity.lhcPlay);
                            }
                        }
                    }
                }
            }
        }
    }
}
