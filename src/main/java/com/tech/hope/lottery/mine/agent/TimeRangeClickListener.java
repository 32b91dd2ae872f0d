/*
 * Opens a FilterDialog preloaded with NextOrderCheckFragment's current filter fields. It registers
 * a TimeRangeCallback that writes the user's choice back into the fragment and searches again.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

import com.tech.hope.widget.FilterDialog;

class TimeRangeClickListener implements View.OnClickListener {
    final NextOrderCheckFragment fragment;

    TimeRangeClickListener(NextOrderCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FilterDialog filterDialog = new FilterDialog(
                this.fragment.getActivity(),
                this.fragment.statusIndex,
                this.fragment.companyIndex,
                this.fragment.companyIndex,
                this.fragment.allGameLabel, this.fragment.mode,
                this.fragment.beginTime, this.fragment.endTime, 1);
        // The callback receives this listener rather than the fragment and reaches the fragment
        // through the listener's fragment field.
        filterDialog.setOnFilterListener(new TimeRangeCallback(this));
        filterDialog.show();
    }
}
