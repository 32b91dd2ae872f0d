/*
 * Cancels the FilterDialog passed to the constructor when the view this listener is set on is
 * clicked.
 */
package com.tech.hope.widget;

import android.view.View;

class FilterDialogCancelClickListener implements View.OnClickListener {
    final FilterDialog dialog;

    FilterDialogCancelClickListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
