/*
 * Returns the tapped card's id under "cardId" with result code 65, then closes the screen.
 * WithdrawFragment expects this code on request 19 and loads that card.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SelectedCardItemClickListener implements AdapterView.OnItemClickListener {

    final WithdrawSelectedCardActivity activity;

    SelectedCardItemClickListener(WithdrawSelectedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Taps before any cards are loaded do nothing.
        if (activity.cards != null && activity.cards.size() > 0) {
            Intent intent = new Intent(activity, WithdrawActivity.class);
            intent.putExtra("cardId", activity.cards.get(position).getId());
            activity.setResult(65, intent);
            activity.finish();
        }
    }
}
