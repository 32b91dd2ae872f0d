/*
 * Handles a choice from the popup opened by ArrowClickListener. It moves the tab indicator, makes
 * the chosen position current, and builds a new LotteryAdapter for that group, set on the grid or
 * the list depending on gridMode. On dismiss the arrow icon returns to closed.
 */
package com.tech.hope.lottery.buylottery;

import com.tech.hope.lottery.commen.TitleMorePopup;
import com.tech.jingcai.lottery.R;

class PopupSelectCallback implements TitleMorePopup.TitleMoreListener {

    final ArrowClickListener fragment;

    PopupSelectCallback(ArrowClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        if (fragment.fragment.types == null || fragment.fragment.types.size() <= 0) return;
        // The indicator moves from the old currentIndex, so that index is read before it is
        // replaced.
        fragment.fragment.tabLayout.moveIndicator(fragment.fragment.currentIndex, position, fragment.fragment.types.size());
        fragment.fragment.currentIndex = position;
        // lotteryInfos is not reloaded here; the adapter is swapped only when both lotteryInfos
        // and subLists hold data.
        if (fragment.fragment.lotteryInfos != null && fragment.fragment.lotteryInfos.size() > 0
                && fragment.fragment.subLists != null && fragment.fragment.subLists.size() > 0) {
            fragment.fragment.adapter = fragment.fragment.new LotteryAdapter(fragment.fragment.subLists.get(fragment.fragment.currentIndex));
            if (fragment.fragment.gridMode) {
                fragment.fragment.gridView.setAdapter(fragment.fragment.adapter);
            } else {
                fragment.fragment.listView.setAdapter(fragment.fragment.adapter);
            }
        }
    }

    @Override
    public void onDismissed() {
        // Runs on every dismissal, whether or not an item was selected.
        fragment.fragment.moreButton.setBackgroundResource(R.drawable.commen_arrow_close);
    }
}
