/*
 * Back button handler for MyRankingActivity: a click finishes the activity.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.view.View;

class MyRankingBackListener implements View.OnClickListener {

    final MyRankingActivity activity;

    MyRankingBackListener(MyRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
