/*
 * Opens the helper popup for the current lottery and page when the bound view is clicked, and
 * anchors it below the title bar's assistant view.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;

import com.tech.hope.lottery.betting.HelperPopupWindow;
import com.tech.jingcai.lottery.R;

/**
 *  助手弹框
 *
 */
class AssistantClickListener implements View.OnClickListener {
    final BuyLotteryActivity context;

    AssistantClickListener(BuyLotteryActivity context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A new popup is built on every click from the activity's current lotteryId and pageCode.
        HelperPopupWindow popup = new HelperPopupWindow(context, context.lotteryId, context.pageCode);
        popup.showAsDropDown(context.findViewById(R.id.buylottery_top_title_assistant));
    }
}
