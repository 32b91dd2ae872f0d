/*
 * Back button handler for PersonalRewardActivity: a click finishes the activity.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.view.View;

class PersonalRewardBackListener implements View.OnClickListener {

    final PersonalRewardActivity activity;

    PersonalRewardBackListener(PersonalRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
