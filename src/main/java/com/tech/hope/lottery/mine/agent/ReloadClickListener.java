/*
 * Hides the keyboard and then asks the NextOrderFragment it was built with to load its orders.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final NextOrderFragment fragment;

    ReloadClickListener(NextOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        fragment.loadOrders();
    }
}
