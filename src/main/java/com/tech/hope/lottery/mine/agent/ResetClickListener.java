/*
 * On click, hides the keyboard and runs NextOrderCheckFragment's order search again with the
 * filter values already stored in the fragment.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final NextOrderCheckFragment fragment;

    ResetClickListener(NextOrderCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.hideKeyboard();
        this.fragment.searchOrders();
    }
}
