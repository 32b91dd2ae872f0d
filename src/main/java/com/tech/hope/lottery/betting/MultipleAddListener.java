/*
 * Raises one follow-list row's multiple by one on tap, capped at the dialog's maxOrigin. It then
 * updates that row's stored amount, its visible multiple and amount text, and the dialog's totals.
 */
package com.tech.hope.lottery.betting;

import android.view.View;
import android.widget.Toast;

import app.util.NumberUtils;

class MultipleAddListener implements View.OnClickListener {

    final BettingAppendDialog.FollowListAdapter parent;
    final BettingAppendDialog.FollowListAdapter.ItemViewHolder holder;
    final int position;

    MultipleAddListener(BettingAppendDialog.FollowListAdapter parent, BettingAppendDialog.FollowListAdapter.ItemViewHolder holder, int position) {
        this.parent = parent;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (parent.dialog.sameItems != null) {
            if (parent.dialog.sameItems.size() > 0) {
                int multiple = Integer.parseInt(holder.multipleText.getText().toString());
                // The current multiple is parsed from the row's text, so the cap check uses what
                // is shown; once it reaches maxOrigin, a toast names the limit instead.
                if (multiple < parent.dialog.maxOrigin) {
                    parent.dialog.sameItems.get(position).setMultiple(++multiple);
                    // The amount is unitAmount times the new multiple to two decimals; for
                    // example, 2 × 4 = 8.
                    parent.dialog.sameItems.get(position).setAmount(NumberUtils.formatTwoDecimals(Double.parseDouble(parent.dialog.unitAmount) * multiple));
                    holder.multipleText.setText(String.valueOf(multiple));
                    String amount = NumberUtils.formatTwoDecimals(Double.parseDouble(parent.dialog.unitAmount) * multiple);
                    holder.itemAmountText.setText(amount);
                    parent.dialog.refreshSameTotals();
                } else {
                    Toast.makeText(parent.dialog.context, "倍数值不大于" + parent.dialog.maxOrigin, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
