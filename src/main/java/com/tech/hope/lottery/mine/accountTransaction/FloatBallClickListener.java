/*
 * Listener that AccountTransactionActivity attaches to the float ball only when the ball has no
 * menu items; each tap just shows a short toast.
 */
package com.tech.hope.lottery.mine.accountTransaction;

import android.widget.Toast;

import lib.floatball.view.manager.FloatBallController;

class FloatBallClickListener implements FloatBallController.OnFloatBallClickListener {

    final AccountTransactionActivity activity;

    FloatBallClickListener(AccountTransactionActivity accountTransactionActivity) {
        this.activity = accountTransactionActivity;
    }

    @Override
    public void onFloatBallClick() {
        Toast.makeText(activity, "点击了悬浮球", Toast.LENGTH_SHORT).show();
    }
}
