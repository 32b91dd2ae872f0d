/*
 * Applies a choice from the time-range picker to the AgentFilterDialog reached through the click
 * listener that opened it. It stores the index, shows the label and shows or hides the custom date
 * rows; the third argument is not used.
 */
package com.tech.hope.widget;

import android.view.View;

class TypeSelectListener implements AgentFilterTypeDialog.TypeListener {
    final AgentFilterTimeIntervalClickListener timeClickListener;

    TypeSelectListener(AgentFilterTimeIntervalClickListener timeClickListener) {
        this.timeClickListener = timeClickListener;
    }

    @Override
    public void onTypeSelected(int selectedIndex, String type, String[] timeType) {
        timeClickListener.filterDialog.selectedTimeIndex = selectedIndex;
        timeClickListener.filterDialog.timeValue.setText(type);
        // Index 4 is the custom range. Each time it is chosen, initPickers rebuilds both pickers
        // and resets the date views from startTime and endTime, or to the previous day when no
        // start is stored.
        if (selectedIndex == 4) {
            if (timeClickListener.filterDialog.timeContainer.getVisibility() == View.GONE) {
                timeClickListener.filterDialog.timeContainer.setVisibility(View.VISIBLE);
            }
            timeClickListener.filterDialog.initPickers();
        } else {
            if (timeClickListener.filterDialog.timeContainer.getVisibility() == View.VISIBLE) {
                timeClickListener.filterDialog.timeContainer.setVisibility(View.GONE);
            }
        }
    }
}
