/*
 * Turns seek bar progress into the totalCost of BettingDialog, shows it in returnRateText as a
 * percentage, and then calls updateOdds. Progress changes made by the user and by code are handled
 * the same way.
 */
package com.tech.hope.lottery.betting;

import android.annotation.SuppressLint;
import android.widget.SeekBar;

class RebateSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BettingDialog dialog;

    RebateSeekListener(BettingDialog d) {
        dialog = d;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress counts tenths; for example progress 15 gives 1.5, which is shown as 1.5%.
        dialog.totalCost = (double) progress / 10;
        dialog.returnRateText.setText("返水: " + String.valueOf(dialog.totalCost) + "%");
        dialog.updateOdds();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
