/*
 * On each click, shows a lottery-selection popup below the top toolbar and registers an
 * ActivityRestartCallback for the selection.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;

import com.tech.hope.lottery.betting.LotterySelectPopup;
import com.tech.jingcai.lottery.R;

class LotteryDropDownListener implements View.OnClickListener {
    final BuyLotteryActivity context;

    LotteryDropDownListener(BuyLotteryActivity context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        LotterySelectPopup popup = new LotterySelectPopup(context);
        // The callback is built from this listener, whose context field holds the buying activity.
        popup.setOnLotterySelectedListener(new ActivityRestartCallback(this));
        popup.showAsDropDown(context.findViewById(R.id.buylottery_top_lottery_toolbar));
    }
}
