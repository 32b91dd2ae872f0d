/*
 * Closes the poster screen. When an application was submitted, it first sets result 77 for the
 * caller, as LargerPosterActivity.onBackPressed does.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.MainActivity;

class PosterCloseListener implements View.OnClickListener {
    final LargerPosterActivity activity;

    PosterCloseListener(LargerPosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.applied) {
            activity.setResult(77, new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }
}
