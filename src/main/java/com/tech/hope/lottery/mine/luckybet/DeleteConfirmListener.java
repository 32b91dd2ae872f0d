/*
 * Starts the deletion only after the user confirms in the dialog that DeleteClickListener opened.
 */
package com.tech.hope.lottery.mine.luckybet;

import com.tech.hope.widget.TwoButtonDialog;

class DeleteConfirmListener implements TwoButtonDialog.ChoiceListener {
    final DeleteClickListener clickListener;

    DeleteConfirmListener(final DeleteClickListener clickListener) {this.clickListener = clickListener;}

    @Override
    public void onChoice(int choice) {
        // 1 is the confirm button
        if (choice == 1) {
            // The bet is looked up by position only now, in whatever bets list is loaded.
            // deleteBet takes the type first and the bet number second.
            clickListener.adapter.activity.deleteBet(clickListener.adapter.activity.bets.get(clickListener.position).getBetType(), clickListener.adapter.activity.bets.get(clickListener.position).getBetNumber());
        }
    }
}
