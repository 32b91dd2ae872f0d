/*
 * Leaves batch-edit mode in HadSentActivity. It hides the batch panel, turns off the adapter's
 * edit mode when an adapter exists, and clears the selected ids so a later delete starts from an
 * empty selection.
 */
package com.tech.hope.lottery.mine.message;

import android.view.View;

class CancelSelectClickListener implements View.OnClickListener {

    final HadSentActivity activity;

    CancelSelectClickListener(HadSentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.batchLayout.setVisibility(View.GONE);
        if (activity.adapter != null) {
            activity.adapter.setEditMode(false);
        }
        activity.selectedIds.clear();
    }
}
