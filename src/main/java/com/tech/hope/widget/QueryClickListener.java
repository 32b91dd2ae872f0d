/*
 * Opens the FilterDialog's start-date picker, seeded with the text currently in the start time
 * field.
 */
package com.tech.hope.widget;

import android.view.View;

class QueryClickListener implements View.OnClickListener
{

    final FilterDialog dialog;

    QueryClickListener(FilterDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.startPicker.show(dialog.startTime.getText().toString());
    }
}
