/*
 * Closes the given BuyPlanFollowActivity by calling finish when the bound view is clicked.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

/**
 * 关闭按钮点击事件监听
 */
class CloseClickListener  implements View.OnClickListener{

    final BuyPlanFollowActivity activity;

    CloseClickListener(BuyPlanFollowActivity activity) {
        this.activity = activity;
    }

    //关闭按钮
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
