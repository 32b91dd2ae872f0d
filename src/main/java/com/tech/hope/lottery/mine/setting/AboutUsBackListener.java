/*
 * Closes AboutUsActivity on click by calling finish on the activity it holds.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class AboutUsBackListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsBackListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
