/*
 * Opens the filter dialog's end picker, starting it from the text currently shown in the endTime
 * field.
 */
package com.tech.hope.widget;

import android.view.View;

class FilterEndPickerClickListener implements View.OnClickListener {
    final FilterDialog dialog;

    FilterEndPickerClickListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.endPicker.show(this.dialog.endTime.getText().toString());
    }
}
