/*
 * TypeListener that writes the picked index, name and item array into the FilterDialog behind a
 * FilterOpenClickListener, and shows the name in lotteryValue.
 */
package com.tech.hope.widget;

class DialogTypeSelectListener implements AgentFilterTypeDialog.TypeListener {
    final FilterOpenClickListener owner;

    DialogTypeSelectListener(FilterOpenClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTypeSelected(int idx, String name, String[] items) {
        owner.dialog.lotteryIndex = idx;
        owner.dialog.lotteryValue.setText(name);
        owner.dialog.lotteryName = name;
        owner.dialog.filterItems = items;
    }
}
