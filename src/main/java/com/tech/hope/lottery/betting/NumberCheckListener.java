/*
 * Keeps QuickSelectDialog's selected list in step with one grid checkbox. Checking adds the option
 * at index, and unchecking removes its first occurrence.
 */
package com.tech.hope.lottery.betting;

import android.widget.CompoundButton;

class NumberCheckListener implements CompoundButton.OnCheckedChangeListener {
    final QuickSelectDialog.NumberAdapter owner;
    final int index;

    NumberCheckListener(QuickSelectDialog.NumberAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            // The option is added without a presence check; getView clears the listener before
            // setChecked, so rebinding a row does not add it again.
            this.owner.dialog.selected.add(this.owner.dialog.options[this.index]);
        } else {
            this.owner.dialog.selected.remove(this.owner.dialog.options[this.index]);
        }
    }
}
