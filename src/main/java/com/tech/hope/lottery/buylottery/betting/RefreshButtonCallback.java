/*
 * Shows the fetched balance text on balanceText and sets maxCount from the status. A status equal
 * to Constants.invalidId copies that value into maxCount and makes the text tappable, with a
 * refresh icon on its right. Any other status sets maxCount to Constants.defaultIndex, removes the
 * icon and makes the text not clickable.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.graphics.drawable.Drawable;

import app.util.Constants;
import app.util.DensityUtil;

import com.tech.hope.lottery.commen.RefreshBalanceFetcher;
import com.tech.jingcai.lottery.R;

/**
 * 目的：点击刷新余额回调
 */

class RefreshButtonCallback implements RefreshBalanceFetcher.RefreshBalanceCallback {
    final BuyLotteryActivity activity;

    RefreshButtonCallback(BuyLotteryActivity buyLotteryActivity) {
        this.activity = buyLotteryActivity;
    }

    @Override
    public void onBalanceLoaded(int status, String text) {
        if (status == Constants.invalidId) {
            this.activity.maxCount = Constants.invalidId;
            Drawable drawable = this.activity.getResources().getDrawable(R.drawable.mine_icon_refresh);
            // setCompoundDrawables draws nothing without bounds, so they are set from the icon's
            // intrinsic width and minimum height, with 2dp of padding to the text.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            this.activity.balanceText.setCompoundDrawables((Drawable) null, (Drawable) null, drawable, (Drawable) null);
            this.activity.balanceText.setCompoundDrawablePadding(DensityUtil.getInstance().dp2px(this.activity, 2.0f));
            this.activity.balanceText.setText(text);
            this.activity.balanceText.setClickable(true);
            return;
        }
        this.activity.maxCount = Constants.defaultIndex;
        this.activity.balanceText.setText(text);
        this.activity.balanceText.setCompoundDrawables((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
        this.activity.balanceText.setClickable(false);
    }
}
