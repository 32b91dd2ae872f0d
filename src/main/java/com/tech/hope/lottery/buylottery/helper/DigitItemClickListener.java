/*
 * Handles taps on a ball grid in the classic selection list by toggling the tapped position in the
 * outer adapter's per-row selection. It then rebuilds that grid's adapter so the change shows, and
 * tells the helper's listener to reset. The row comes from the grid's tag and the ball from the
 * tapped position, and selections are stored as position strings such as "3", not as ball labels.
 */
package com.tech.hope.lottery.buylottery.helper;

import android.view.View;
import android.widget.AdapterView;

import app.lottery.adapter.BuyLotteryOddsAdapter;
import app.util.Logger;

class DigitItemClickListener implements AdapterView.OnItemClickListener {
    final BuylotteryListHelper.ClassicListAdapter outerHolder;
    final BuylotteryListHelper.ClassicListAdapter.ClassicViewHolder itemHolder;

    DigitItemClickListener(BuylotteryListHelper.ClassicListAdapter outerHolder, BuylotteryListHelper.ClassicListAdapter.ClassicViewHolder classicViewHolder) {
        this.outerHolder = outerHolder;
        itemHolder = classicViewHolder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        BuylotteryListHelper.ClassicListAdapter adapterOuter = outerHolder;
        BuylotteryListHelper.ClassicListAdapter.ClassicViewHolder viewHolderInner = itemHolder;
        // the grid's tag holds its row index
        String gridViewInnerIndex = viewHolderInner.gridView.getTag().toString();
        int idbet = Integer.parseInt(gridViewInnerIndex);
        Logger.verbose("SwitchDigital", "传统模式选中第" + idbet + "行,第" + index + "个球");
        // If no list exists for the row, neither branch changes anything, but onReset below still
        // fires. Each branch replaces outerHolder's gridAdapter with a new BuyLotteryOddsAdapter
        // built from the row's odds and updated selection, so the outer adapter keeps the adapter
        // of the grid tapped last.
        if (!adapterOuter.listHelper.containsNumber(adapterOuter.selectedNumbers, idbet, ("" + index))) {
            if (adapterOuter.selectedNumbers.get(idbet) != null) {
                adapterOuter.selectedNumbers.get(idbet).add("" + index);
                adapterOuter.gridAdapter = new BuyLotteryOddsAdapter(adapterOuter.listHelper.context, adapterOuter.content.getOddsList().get(idbet), adapterOuter.selectedNumbers.get(idbet), index, adapterOuter.listHelper.gameType);
                viewHolderInner.gridView.setAdapter(adapterOuter.gridAdapter);
            }
        } else {
            if (adapterOuter.selectedNumbers.get(idbet) != null) {
                adapterOuter.selectedNumbers.get(idbet).remove("" + index);
                adapterOuter.gridAdapter = new BuyLotteryOddsAdapter(adapterOuter.listHelper.context, adapterOuter.content.getOddsList().get(idbet), adapterOuter.selectedNumbers.get(idbet), index, adapterOuter.listHelper.gameType);
                viewHolderInner.gridView.setAdapter(adapterOuter.gridAdapter);
            }
        }
        if (adapterOuter.listHelper.listener != null) {
            adapterOuter.listHelper.listener.onReset();
        }
    }
}
