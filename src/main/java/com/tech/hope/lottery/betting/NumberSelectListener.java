/*
 * Writes the period picked in BettingPeriodDialog back into BettingAppendDialog: the index goes to
 * selectedPlanIndex and a period count goes into qiInput.
 */
package com.tech.hope.lottery.betting;

import android.annotation.SuppressLint;

class NumberSelectListener implements BettingPeriodDialog.PeriodSelectListener {
    final CountPickerClickListener owner;
    NumberSelectListener(CountPickerClickListener owner){
        this.owner = owner;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onPeriodSelected(int which) {
        owner.owner.selectedPlanIndex = which;
        // Indexes 0 to 4 map to 5, 10, 15, 20 and 25, and index 5 maps to maxIssues; any other
        // index changes only selectedPlanIndex.
        switch (which) {
            case 0:
                owner.owner.qiInput.setText("5");
                break;
            case 1:
                owner.owner.qiInput.setText("10");
                break;
            case 2:
                owner.owner.qiInput.setText("15");
                break;
            case 3:
                owner.owner.qiInput.setText("20");
                break;
            case 4:
                owner.owner.qiInput.setText("25");
                break;
            case 5:
                owner.owner.qiInput.setText(String.valueOf(owner.owner.maxIssues));
                break;
        }
        // Moves the cursor to the end of the text; after index 2 the text is 15 and the cursor
        // sits at 2.
        owner.owner.qiInput.setSelection(owner.owner.qiInput.getText().toString().length());
    }
}
