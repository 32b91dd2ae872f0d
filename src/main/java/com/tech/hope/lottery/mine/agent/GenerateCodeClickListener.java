/*
 * Starts GenerateCodeActivity from RegisterNextActivity when clicked, with an Intent that carries
 * no extras.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.Intent;
import android.view.View;

class GenerateCodeClickListener implements View.OnClickListener {

    final RegisterNextActivity activity;

    GenerateCodeClickListener(RegisterNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, GenerateCodeActivity.class));
    }
}
