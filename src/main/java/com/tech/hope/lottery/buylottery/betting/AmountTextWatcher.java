/*
 * Keeps the buy screen's stake field and its bottom total in step. After each edit it stores the
 * typed text as the unit price for the active play mode and asks the activity to redraw the count
 * and total. Mode 1 writes unitPrice and uses totalBetCount. Any other mode writes
 * officialUnitPrice and uses officialCount.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
    final BuyLotteryActivity activity;

    AmountTextWatcher(BuyLotteryActivity buyLotteryActivity) {
        this.activity = buyLotteryActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int amount;

        // An emptied field is stored as the unit price as it is, but the total prices each bet at
        // 2, so 4 bets show 8.
        if (editable.toString().equals("")) {
            if (this.activity.playMode == 1) {
                this.activity.unitPrice = editable.toString();
                this.activity.updateTotal(this.activity.totalBetCount, String.valueOf(this.activity.totalBetCount * 2));
                return;
            }
            this.activity.officialUnitPrice = editable.toString();
            this.activity.updateTotal(this.activity.officialCount, String.valueOf(this.activity.officialCount * 2));
        } else if (this.activity.playMode == 1) {
            this.activity.unitPrice = editable.toString();
            // The total is the typed price times the count. For example, "5" with 4 bets gives 20.
            // Text that is not a plain integer makes parseInt throw.
            this.activity.updateTotal(this.activity.totalBetCount, String.valueOf(Integer.parseInt(this.activity.unitPrice) * this.activity.totalBetCount));
        } else {
            this.activity.officialUnitPrice = editable.toString();
            amount = (Integer.parseInt(this.activity.officialUnitPrice) * this.activity.officialCount);
            this.activity.updateTotal(this.activity.officialCount, String.valueOf(amount));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
