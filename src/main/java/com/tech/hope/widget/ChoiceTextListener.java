/*
 * Receives a type choice from the agent filter dialog and writes its index and label into the
 * owner's filter dialog.
 */
package com.tech.hope.widget;

/**
 * 监听用户类型选择完毕后点击确认，显示选择
 */
class ChoiceTextListener implements AgentFilterTypeDialog.TypeListener {

    final AccountTypeClickListener owner;

    public ChoiceTextListener(final AccountTypeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTypeSelected(int position, String item, String[] types) {
        owner.filterDialog.selectedTypeIndex = position;
        owner.filterDialog.typeValue.setText(item);
    }
}
