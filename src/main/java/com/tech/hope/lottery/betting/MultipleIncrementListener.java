/*
 * Raises the multiple in beiInput of BettingAppendDialog by one for each tap, but never above
 * maxOrigin. When the value is already at or above the limit, it shows a toast instead.
 */
package com.tech.hope.lottery.betting;

import android.view.View;
import android.widget.Toast;

class MultipleIncrementListener implements View.OnClickListener {
    final BettingAppendDialog dialog;

    MultipleIncrementListener(BettingAppendDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {

        // If beiInput does not hold an integer string (e.g. it is empty), nothing is changed.
        int beiNumber;
        try {
            beiNumber = Integer.parseInt(dialog.beiInput.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // For example, with maxOrigin 99 a value of 99 stays at 99 and shows the toast, while 5
        // becomes 6.
        if (beiNumber >= dialog.maxOrigin) {
            Toast.makeText(dialog.context,"起始倍数应不高于"+dialog.maxOrigin,Toast.LENGTH_SHORT).show();
        } else {
            dialog.beiInput.setText(String.valueOf(beiNumber + 1));
            dialog.beiInput.setSelection(dialog.beiInput.getText().toString().length());

        }
    }
}
