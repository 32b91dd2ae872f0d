/*
 * Shows the ranking dialog for the current lottery, first removing any fragment tagged "dialog" in
 * the same transaction so that two never stack.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.tech.hope.lottery.trend.RankingDialogFragment;

/**
 * 显示弹框，先移除已存在的同名弹框
 */
class ShowDialogClickListener implements View.OnClickListener {
    final BuyLotteryActivity activity;

    ShowDialogClickListener(BuyLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // Putting the transaction on the back stack lets Back undo it; show(ft, "dialog") commits
        // it, and its tag must match the lookup above.
        ft.addToBackStack(null);
        RankingDialogFragment dialogFragment = RankingDialogFragment.newInstance(activity.lotteryId);
        dialogFragment.show(ft, "dialog");
    }
}
