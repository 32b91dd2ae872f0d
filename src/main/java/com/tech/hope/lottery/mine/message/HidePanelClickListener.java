/*
 * Closes the batch panel, turns off the adapter's edit mode if an adapter exists, and then opens
 * the filter dialog. Unlike CancelSelectClickListener, it leaves selectedIds unchanged.
 */
package com.tech.hope.lottery.mine.message;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {

    final HadSentActivity activity;

    HidePanelClickListener(HadSentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.batchLayout.setVisibility(View.GONE);
        if (activity.adapter != null) {
            activity.adapter.setEditMode(false);
        }
        activity.showFilterDialog();
    }
}
