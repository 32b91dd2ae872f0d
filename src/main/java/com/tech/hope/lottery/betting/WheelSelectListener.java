/*
 * Stores the index picked in the spinner popup as the dialog's selectedPosition and shows the
 * title at that index in planTitles.
 */
package com.tech.hope.lottery.betting;

import com.tech.hope.widget.SpinnerPopup;

class WheelSelectListener implements SpinnerPopup.OnItemSelectListener {
    final PlanSelectClickListener owner;

    WheelSelectListener(PlanSelectClickListener planSelectClickListener) {
        owner = planSelectClickListener;
    }

    @Override
    public void onItemSelect(int i) {
        owner.dialog.selectedPosition = i;
        owner.dialog.selectView.setText((CharSequence) owner.dialog.planTitles.get(i));
    }
}
