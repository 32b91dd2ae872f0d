/*
 * Takes a LotteryFilterDialog result, stores the index, status index, default value and name on
 * the owning FilterDialog, then shows that name in lotteryValue.
 */
package com.tech.hope.widget;

class RangeSelectListener implements LotteryFilterDialog.OnFilterSelectListener {
    final FilterOpenClickListener owner;

    RangeSelectListener(FilterOpenClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFilterSelected(int idx, int dbIdx, String dbValue, String nameValue) {
        owner.dialog.lotteryIndex = idx;
        owner.dialog.statusIndex = dbIdx;
        owner.dialog.defaultValue = dbValue;
        owner.dialog.lotteryName = nameValue;
        owner.dialog.lotteryValue.setText(owner.dialog.lotteryName);
    }
}
