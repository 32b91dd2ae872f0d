/*
 * Opens a BettingRulesDialog for the play that firstIndex, secondIndex and thirdIndex point to,
 * but only when pageCode is "1" and oddsItems is loaded. The dialog title joins the group,
 * subgroup and bet-config names with '-'. The body shows the config's play rule and winning
 * example plus a fixed string resource. A null or empty step anywhere in the lookup makes the
 * click do nothing.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;

import app.util.Logger;

import com.tech.hope.bean.BetConfig;
import com.tech.hope.bean.OddsItem;
import com.tech.hope.bean.PlaySubGroup;
import com.tech.hope.lottery.betting.BettingRulesDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

/**
 * 目的：点击显示中奖示例
 */

class PrizeExampleClickListener implements View.OnClickListener {
    final BuyLotteryActivity activity;

    PrizeExampleClickListener(BuyLotteryActivity buyLotteryActivity) {
        this.activity = buyLotteryActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.pageCode.equals("1") && this.activity.oddsItems != null) {
            OddsItem oddsItem = this.activity.oddsItems.get(this.activity.firstIndex);
            if (oddsItem != null) {
                String groupName = oddsItem.getName();
                ArrayList<PlaySubGroup> subGroups = oddsItem.getSubGroups();
                if (!(subGroups == null || subGroups.get(this.activity.secondIndex) == null)) {
                    PlaySubGroup playSubGroup = subGroups.get(this.activity.secondIndex);
                    if (playSubGroup != null) {
                        // Group "G", subgroup "S" and config "C" give "G-S-C"; unlike the
                        // on-screen play title, this one starts with the group name.
                        String title = groupName.concat("-" + playSubGroup.getName());
                        ArrayList<BetConfig> betConfigs = playSubGroup.getBetConfigs();
                        if (betConfigs != null && betConfigs.size() > 0) {
                            BetConfig betConfig = betConfigs.get(this.activity.thirdIndex);
                            if (betConfig != null) {
                                String fullTitle = title.concat("-" + betConfig.getName());
                                Logger.verbose(this.activity.TAG, "中奖示例" + fullTitle);
                                new BettingRulesDialog(this.activity, fullTitle, betConfig.getPlayRule(), betConfig.getWinningExample(), this.activity.getString(R.string.str_ssc_rules3)).show();
                            }
                        }
                    }
                }
            }
        }
    }
}
