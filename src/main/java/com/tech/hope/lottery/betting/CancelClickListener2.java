package com.tech.hope.lottery.betting;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    final BettingDialog dialog;

    CancelClickListener2(BettingDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        // cancel() closes the dialog and also runs any cancel listener.
        dialog.cancel();
    }
}
