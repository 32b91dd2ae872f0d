/*
 * Click listener that cancels the FollowSettingDialog it was built with when the bound view is
 * tapped.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final FollowSettingDialog dialog;

    CancelClickListener(FollowSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
