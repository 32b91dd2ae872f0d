/*
 * Writes the chosen option into the create screen's commission view; each element of options must
 * be a CharSequence and index must be a valid position in the list.
 */
package com.tech.hope.lottery.mine.buyingplan;

import com.tech.hope.widget.SpinnerPopup;

import java.util.List;

class CommissionOptionListener implements SpinnerPopup.OnItemSelectListener {

    final CreateCommissionClickListener pickListener;
    final List options;

    CommissionOptionListener(CreateCommissionClickListener pickListener, List options) {
        this.pickListener = pickListener;
        this.options = options;
    }

    @Override
    public void onItemSelect(int index) {
        pickListener.activity.commissionView.setText((CharSequence) options.get(index));
    }
}
