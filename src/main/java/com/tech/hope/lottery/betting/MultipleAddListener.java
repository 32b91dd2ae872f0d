package com.tech.hope.lottery.betting;

import android.view.View;
import android.widget.Toast;

import app.util.NumberUtils;

/**
 * Raises one row's bet multiple by one, up to the owner's maxOrigin, and keeps the row's amount
 * and the totals in step.
 */
class MultipleAddListener implements View.OnClickListener {

    final BetFollowDialog.BettingAdapter parent;
    final BetFollowDialog.BettingAdapter.ViewHolder holder;
    final int position;

    MultipleAddListener(BetFollowDialog.BettingAdapter parent, BetFollowDialog.BettingAdapter.ViewHolder holder, int position) {
        this.parent = parent;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the list is null or empty.
        if (parent.owner.sameItems != null) {
            if (parent.owner.sameItems.size() > 0) {
                // The current multiple is read back from the row's text, so that text must hold a
                // plain integer.
                int multiple = Integer.parseInt(holder.multipleText.getText().toString());
                if (multiple < parent.owner.maxOrigin) {
                    parent.owner.sameItems.get(position).setMultiple(++multiple);
                    // Amount is the unit amount times the new multiple, e.g. unit 2 at multiple 3
                    // gives 6.
                    parent.owner.sameItems.get(position).setAmount(NumberUtils.formatTwoDecimals(Double.parseDouble(parent.owner.unitAmount) * multiple));
                    holder.multipleText.setText(String.valueOf(multiple));
                    String amount = NumberUtils.formatTwoDecimals(Double.parseDouble(parent.owner.unitAmount) * multiple);
                    holder.itemAmountText.setText(amount);
                    parent.owner.refreshSameTotals();
                } else {
                    Toast.makeText(parent.owner.context, "倍数值不大于" + parent.owner.maxOrigin, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
