/*
 * Click handler that closes IntroductionActivity by finishing it.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

class IntroductionCloseListener implements View.OnClickListener {
    final IntroductionActivity activity;

    IntroductionCloseListener(IntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
