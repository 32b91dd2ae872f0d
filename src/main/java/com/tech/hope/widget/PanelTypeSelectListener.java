/*
 * TypeListener that copies the picked position and name into the time fields of the dialog behind
 * a TimeIntervalClickListener, then shows or hides its custom range row; items is ignored.
 */
package com.tech.hope.widget;

import android.view.View;

class PanelTypeSelectListener implements AgentFilterTypeDialog.TypeListener {
    final TimeIntervalClickListener panel;

    PanelTypeSelectListener(TimeIntervalClickListener panel) {
        this.panel = panel;
    }

    @Override
    public void onTypeSelected(int pos, String name, String[] items) {
        panel.dialog.timeIndex = pos;
        panel.dialog.timeValue.setText(name);
        // Only position 4 shows timeRangeLayout and reruns initTimeRange on each such pick; the
        // visibility checks avoid setting a state that is already in place.
        if (pos == 4) {
            if (panel.dialog.timeRangeLayout.getVisibility() == View.GONE)
                panel.dialog.timeRangeLayout.setVisibility(View.VISIBLE);
            panel.dialog.initTimeRange();
        } else {
            if (panel.dialog.timeRangeLayout.getVisibility() == View.VISIBLE)
                panel.dialog.timeRangeLayout.setVisibility(View.GONE);
        }
    }
}
