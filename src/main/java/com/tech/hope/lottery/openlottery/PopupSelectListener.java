/*
 * Applies a selection from the lottery-type popup to OpenLotteryFragment, reaching it through the
 * ArrowClickListener that opened the popup, and sets the arrow back to closed when the popup goes
 * away.
 */
package com.tech.hope.lottery.openlottery;

import com.tech.hope.lottery.commen.TitleMorePopup;
import com.tech.jingcai.lottery.R;

class PopupSelectListener implements TitleMorePopup.TitleMoreListener {

    final ArrowClickListener arrowListener;

    PopupSelectListener(ArrowClickListener arrowListener) {
        this.arrowListener = arrowListener;
    }

    @Override
    public void onItemSelected(int position) {
        if (arrowListener.fragment.lotteryTypes != null && arrowListener.fragment.lotteryTypes.size() > 0) {
            // As with a tab tap, the indicator moves from the old index to the new one before
            // selectedIndex is overwritten.
            arrowListener.fragment.scrollView.moveIndicator(arrowListener.fragment.selectedIndex, position,
                    arrowListener.fragment.lotteryTypes.size());
            arrowListener.fragment.selectedIndex = position;

            // updateAdapter rebuilds the list for the chosen group.
            arrowListener.fragment.updateAdapter();
        }
    }

    @Override
    public void onDismissed() {
        // This undoes the open arrow image set by ArrowClickListener.onClick.
        arrowListener.fragment.moreView.setBackgroundResource(R.drawable.commen_arrow_close);
    }
}
