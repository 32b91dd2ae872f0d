package com.tech.hope.lottery.mine.agent;

import android.view.View;

class ClearTextClickListener3 implements View.OnClickListener {
    final NextOrderCheckFragment fragment;

    ClearTextClickListener3(NextOrderCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only empties the search box. No search runs until one is triggered.
        this.fragment.searchEdit.setText("");
    }
}
