package com.tech.hope.widget;

import android.view.View;

class CancelClickListener3 implements View.OnClickListener {
    final FilterDialog dialog;

    CancelClickListener3(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // cancel() runs any cancel listener as well as the dismiss listener.
        dialog.cancel();
    }
}
