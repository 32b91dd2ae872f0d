/*
 * Writes the label picked in the commission dropdown into the commission view of EditPlanActivity;
 * position 2 of a "1" to "5" list shows "3".
 */
package com.tech.hope.lottery.mine.buyingplan;

import com.tech.hope.widget.SpinnerPopup;

import java.util.List;

class EditCommissionSelectListener implements SpinnerPopup.OnItemSelectListener {
    final EditCommissionClickListener owner;
    final List items;

    EditCommissionSelectListener(EditCommissionClickListener owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemSelect(int position) {
        owner.activity.commissionView.setText((CharSequence) items.get(position));
    }
}
