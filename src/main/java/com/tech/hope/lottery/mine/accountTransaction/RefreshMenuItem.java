/*
 * Refresh entry of the float ball menu, added in initFloatMenu; its a() override reloads the
 * activity's WebView page and then closes the menu.
 */
package com.tech.hope.lottery.mine.accountTransaction;

import android.graphics.drawable.Drawable;

import com.huxq17.floatball.libarary.menu.f;

class RefreshMenuItem extends f {
    final AccountTransactionActivity activity;

    RefreshMenuItem(AccountTransactionActivity accountTransactionActivity, Drawable drawable) {
        super(drawable);
        this.activity = accountTransactionActivity;
    }

    @Override
    public void a() {
        activity.webView.reload();
        activity.floatBall.closeMenu();
    }
}
