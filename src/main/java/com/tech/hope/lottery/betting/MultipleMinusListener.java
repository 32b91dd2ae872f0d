/*
 * Click handler on a follow-list row that lowers that row's multiple by one. It recomputes the
 * amount as unitAmount times the new multiple, writes both values to the shared sameItems entry
 * and to the row's views, then refreshes the dialog totals.
 */
package com.tech.hope.lottery.betting;

import android.view.View;
import android.widget.Toast;

import com.tech.hope.bean.BetFollowItem;
import app.util.NumberUtils;

class MultipleMinusListener implements View.OnClickListener {
    final BettingAppendDialog.FollowListAdapter owner;
    final BettingAppendDialog.FollowListAdapter.ItemViewHolder holder;
    final int position;

    MultipleMinusListener(BettingAppendDialog.FollowListAdapter bettingAdapter, BettingAppendDialog.FollowListAdapter.ItemViewHolder viewHolder, int i) {
        owner = bettingAdapter;
        holder = viewHolder;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (owner.items != null && owner.dialog.sameItems.size() > 0) {
            // Reads the current multiple from the row text; text that is not a whole number throws
            // NumberFormatException.
            int number = Integer.parseInt(holder.multipleText.getText().toString());
            // Stops at 0: a row showing 1 goes to 0, and a row showing 0 only shows the toast.
            if (number > 0) {
                BetFollowItem betItem = owner.dialog.sameItems.get(position);
                number = number - 1;
                betItem.setMultiple(number);
                // With unitAmount "2" and a new multiple of 3 the amount is 2 × 3 = 6 before
                // formatting to two decimals; unitAmount must parse as a double.
                owner.dialog.sameItems.get(position).setAmount(NumberUtils.formatTwoDecimals(Double.parseDouble(owner.dialog.unitAmount) * ((double) number)));
                holder.multipleText.setText(String.valueOf(number));
                String amount = NumberUtils.formatTwoDecimals(Double.parseDouble(owner.dialog.unitAmount) * ((double) number));
                holder.itemAmountText.setText(amount);
                // Runs after the item has its new amount, so the totals include it.
                owner.dialog.refreshSameTotals();
            } else {
                Toast.makeText(owner.dialog.context, "倍数值不低于0", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
