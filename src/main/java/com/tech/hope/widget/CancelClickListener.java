/*
 * Button listener that cancels the lottery filter dialog it was built with when clicked.
 */
package com.tech.hope.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final LotteryFilterDialog dialog;

    CancelClickListener(LotteryFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
