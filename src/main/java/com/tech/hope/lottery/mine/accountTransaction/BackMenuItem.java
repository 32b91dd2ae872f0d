/*
 * Back entry of the float ball menu, added in AccountTransactionActivity.initFloatMenu; its a()
 * override closes the menu and then finishes the activity.
 */
package com.tech.hope.lottery.mine.accountTransaction;

import android.graphics.drawable.Drawable;

import com.huxq17.floatball.libarary.menu.f;

class BackMenuItem extends f {
    final AccountTransactionActivity activity;

    BackMenuItem(AccountTransactionActivity accountTransactionActivity, Drawable drawable) {
        super(drawable);
        this.activity = accountTransactionActivity;
    }

    @Override
    public void a() {
        activity.floatBall.closeMenu();
        activity.finish();
    }
}
