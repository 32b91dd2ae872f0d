/*
 * Empties the search field of the NextOrderFragment it was built with whenever its view is
 * clicked.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

    final NextOrderFragment fragment;

    ClearTextClickListener(NextOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchInput.setText("");
    }
}
