/*
 * Forwards the tapped lottery's id and code to LotterySelectPopup's listener, then dismisses the
 * popup.
 */
package com.tech.hope.lottery.betting;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final LotterySelectPopup owner;

    PopupItemClickListener(LotterySelectPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The callback is skipped when no listener is set or the list is null or empty; the
        // dismiss below runs either way.
        if (this.owner.listener != null && this.owner.lotteryList != null && this.owner.lotteryList.size() > 0) {

            this.owner.listener.onLotterySelected(this.owner.lotteryList.get(position).id, this.owner.lotteryList.get(position).code);
        }

        this.owner.popupWindow.dismiss();
    }
}
