/*
 * Each tap builds a new LoanFilterPopup seeded with the activity's current finishStatus and
 * overdueStatus. It registers a FilterChangeForwarder on the popup and shows it below the filter
 * view.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

import com.tech.jingcai.lottery.R;

/**
 * Opens the filter dropdown popup.
 */
class FilterDialogOpener implements View.OnClickListener {
    final LoanRecordingActivity activity;

    FilterDialogOpener(LoanRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoanFilterPopup filterPopup = new LoanFilterPopup(activity,
                activity.finishStatus, activity.overdueStatus);
        filterPopup.setFilterChangeListener(new FilterChangeForwarder(this));
        filterPopup.showAsDropDown(activity.findViewById(R.id.mine_creditline_recording_filter));
    }
}
