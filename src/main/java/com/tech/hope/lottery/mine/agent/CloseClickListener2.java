package com.tech.hope.lottery.mine.agent;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final CheckCommissionDetailActivity activity;

    CloseClickListener2(CheckCommissionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the commission detail screen without setting a result.
        this.activity.finish();
    }
}
