/*
 * Opens ProfitDetailsActivity with the shown date under "time" and the activity's details list
 * under "infolist". These are the two extras that screen reads in onCreate.
 */
package com.tech.hope.lottery.mine.profit;

import android.content.Intent;
import android.view.View;

class ViewDetailsClickListener implements View.OnClickListener {

    final ProfitTodayActivity activity;

    ViewDetailsClickListener(ProfitTodayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ProfitDetailsActivity.class);
        intent.putExtra("time", activity.dateView.getText().toString());
        intent.putExtra("infolist", activity.details);
        activity.startActivity(intent);
    }
}
