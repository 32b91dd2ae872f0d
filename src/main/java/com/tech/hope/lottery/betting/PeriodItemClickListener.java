/*
 * Stores the tapped row in selectedIndex before calling itemListener, so the listener sees the new
 * selection. It skips a null listener and cancels the dialog in every case.
 */
package com.tech.hope.lottery.betting;

import android.view.View;
import android.widget.AdapterView;

class PeriodItemClickListener implements AdapterView.OnItemClickListener {
    final BettingPeriodDialog dialog;

    PeriodItemClickListener(BettingPeriodDialog d) {
        dialog = d;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.selectedIndex = position;
        if (dialog.itemListener != null) {
            dialog.itemListener.onPeriodSelected(position);
        }
        dialog.cancel();
    }
}
