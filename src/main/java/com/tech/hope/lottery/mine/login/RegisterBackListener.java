/*
 * On click, finishes the registration activity and closes the screen without saving any input.
 */
package com.tech.hope.lottery.mine.login;

import android.view.View;

class RegisterBackListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterBackListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
