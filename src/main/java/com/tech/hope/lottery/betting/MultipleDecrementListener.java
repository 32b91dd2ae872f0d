/*
 * Lowers the multiple in beiInput of BettingAppendDialog by one for each tap, but never below
 * minOrigin. When the value is already at or below the limit, it shows a toast instead.
 */
package com.tech.hope.lottery.betting;

import android.view.View;
import android.widget.Toast;

class MultipleDecrementListener implements View.OnClickListener {
    final BettingAppendDialog dialog;

    MultipleDecrementListener(BettingAppendDialog d) {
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
        // For example, with minOrigin 1 a value of 1 stays at 1 and shows the toast, while 3
        // becomes 2.
        if(beiNumber<=dialog.minOrigin)
        {
            Toast.makeText(dialog.context,"起始倍数应不低于"+dialog.minOrigin,Toast.LENGTH_SHORT).show();
        }else {
            dialog.beiInput.setText(String.valueOf(beiNumber - 1));
            // Moves the caret to the end of the new text so that typing appends.
            dialog.beiInput.setSelection((dialog.beiInput.getText().toString().length()));
        }
    }
}
