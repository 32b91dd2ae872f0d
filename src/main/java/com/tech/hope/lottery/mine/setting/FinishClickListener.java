/*
 * Click listener that finishes the given MyBankCardListActivity, closing that screen.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final MyBankCardListActivity activity;

    FinishClickListener(MyBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.finish();
    }
}
