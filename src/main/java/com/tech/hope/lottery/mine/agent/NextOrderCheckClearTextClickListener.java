/*
 * Clear button of the next-order search in NextOrderCheckFragment: clicking empties the fragment's
 * search field.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class NextOrderCheckClearTextClickListener implements View.OnClickListener {
    final NextOrderCheckFragment fragment;

    NextOrderCheckClearTextClickListener(NextOrderCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.searchEdit.setText("");
    }
}
