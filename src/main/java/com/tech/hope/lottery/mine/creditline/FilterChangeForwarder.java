/*
 * Relays a filter choice from LoanFilterPopup to the activity held by its FilterDialogOpener,
 * passing both mode bytes unchanged to applyFilter.
 */
package com.tech.hope.lottery.mine.creditline;

class FilterChangeForwarder implements LoanFilterPopup.FilterChangeListener {
    final FilterDialogOpener owner;

    FilterChangeForwarder(FilterDialogOpener parent) {
        owner = parent;
    }

    @Override
    public void onFilterChanged(byte finishMode, byte overdueMode) {
        owner.activity.applyFilter(finishMode, overdueMode);
    }
}
