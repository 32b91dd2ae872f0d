/*
 * Handles the bet button on the buy screen. A logged-out user is sent to login, a closed lottery
 * only gets a toast, and otherwise the activity's order path for the current mode runs. The checks
 * run in that order, so a closed lottery never reaches an order builder.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tech.hope.bean.BuylotteryInfo;
import com.tech.hope.lottery.mine.login.LoginActivity;

class BetButtonListener implements View.OnClickListener {
    final BuyLotteryActivity activity;

    BetButtonListener(BuyLotteryActivity buyLotteryActivity) {
        this.activity = buyLotteryActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        if (!this.activity.userSession.isLoggedIn()) {
            intent = new Intent(this.activity, LoginActivity.class);
            intent.putExtra("fromBuy", true);
            // Returns right after starting login, so nothing is checked or built until the user
            // comes back logged in.
            this.activity.startActivityForResult(intent, 28);
            return;
        }

        BuylotteryInfo lotteryInfo = this.activity.lotteryManager.getLotteryInfo(this.activity.lotteryId);
        // A close time above zero counts as closed, and the toast asks the user to bet later.
        // Missing lottery info or a null close time falls through to ordering.
        if (lotteryInfo != null && lotteryInfo.getCloseTime() != null && Integer.parseInt(lotteryInfo.getCloseTime()) > 0) {
            Toast.makeText(this.activity, this.activity.lotteryTitle + "封盘中,请稍候投注", Toast.LENGTH_SHORT).show();
        } else if (this.activity.playMode == 1) {
            this.activity.buildClassicPlaceOrderParams();
        } else if (this.activity.pageCode.equals("1")) {
            this.activity.showLhcConfirm();
        } else {
            this.activity.submitOfficialBet();
        }
    }
}
