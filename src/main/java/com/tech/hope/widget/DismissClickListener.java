/*
 * Closes the SendMessageDialog it was created with on any click, using cancel so that a cancel
 * listener set on the dialog also runs.
 */
package com.tech.hope.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{

    final SendMessageDialog dialog;

    DismissClickListener(SendMessageDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.cancel();
    }
}
