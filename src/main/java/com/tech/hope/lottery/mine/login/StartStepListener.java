/*
 * Opens FindPasswordStepActivity on click, using the held FindPasswordActivity as both the Intent
 * context and the activity that starts it.
 */
package com.tech.hope.lottery.mine.login;

import android.content.Intent;
import android.view.View;

class StartStepListener implements View.OnClickListener {
    final FindPasswordActivity activity;

    StartStepListener(FindPasswordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FindPasswordStepActivity.class);
        activity.startActivity(intent);
    }
}
