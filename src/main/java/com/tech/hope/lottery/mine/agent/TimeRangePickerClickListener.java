/*
 * Opens a FilterDialog seeded with the fragment's current filter fields, so it reopens on the last
 * choice. It registers a TimeRangeListener that writes the new choice back through this listener's
 * fragment field.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

import com.tech.hope.widget.FilterDialog;

class TimeRangePickerClickListener implements View.OnClickListener {

    final NextOrderFragment fragment;

    TimeRangePickerClickListener(NextOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FilterDialog dateDialog = new FilterDialog(fragment.getActivity(), fragment.statusIndex,
                fragment.lotteryIndex, fragment.filterIndex, fragment.allLotteryLabel, fragment.timeType,
                fragment.beginTime, fragment.endTime, 0);
        dateDialog.setOnFilterListener(new TimeRangeListener(this));
        dateDialog.show();
    }
}
