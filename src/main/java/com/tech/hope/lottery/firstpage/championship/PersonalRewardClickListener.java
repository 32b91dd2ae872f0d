/*
 * Handles a click on MyRankingActivity that opens PersonalRewardActivity with a plain intent and
 * no extras.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.content.Intent;
import android.view.View;

class PersonalRewardClickListener implements View.OnClickListener {

    final MyRankingActivity activity;

    PersonalRewardClickListener(MyRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PersonalRewardActivity.class));
    }
}
