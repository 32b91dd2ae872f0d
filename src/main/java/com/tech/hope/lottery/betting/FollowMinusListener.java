/*
 * Click handler that lowers the follow count in the append dialog's input by one, never going
 * below the dialog's minIssues.
 */
package com.tech.hope.lottery.betting;

import android.view.View;
import android.widget.Toast;

class FollowMinusListener implements View.OnClickListener {
    final BettingAppendDialog owner;

    FollowMinusListener(BettingAppendDialog bettingAppendDialog) {
        owner = bettingAppendDialog;
    }

    @Override
    public void onClick(View view) {
        // If the field does not hold a whole number (e.g. it is empty), nothing is changed.
        int zhuiNum;
        try {
            zhuiNum = Integer.parseInt(owner.zhuiInput.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // The bound is inclusive: with minIssues 1, a field holding 2 becomes 1, while a field
        // holding 1 only shows the lower-bound toast.
        if (zhuiNum <= owner.minIssues) {
            Toast.makeText(owner.context, "连续追号期数应不低于" + owner.minIssues, Toast.LENGTH_SHORT).show();
        } else {
            zhuiNum = zhuiNum - 1;
            owner.zhuiInput.setText(String.valueOf(zhuiNum));
            // Moves the cursor to the end of the new text so that further typing appends to it.
            owner.zhuiInput.setSelection(owner.zhuiInput.getText().toString().length());
        }
    }
}
