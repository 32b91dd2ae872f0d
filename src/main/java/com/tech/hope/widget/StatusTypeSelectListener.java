/*
 * Takes the status chosen in a type picker. It stores its index in statusValueIndex of the
 * OpenTypeClickListener's dialog and shows its name in statusValue.
 */
package com.tech.hope.widget;

class StatusTypeSelectListener implements AgentFilterTypeDialog.TypeListener {
    final OpenTypeClickListener owner;

    StatusTypeSelectListener(OpenTypeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTypeSelected(int idx, String name, String[] items) {
        owner.dialog.statusValueIndex = idx;
        owner.dialog.statusValue.setText(name);
    }
}
