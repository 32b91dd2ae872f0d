/*
 * Handles a tap on one ball in an ssc row: it toggles the selection, redraws either that row or
 * the whole list, and then submits the updated bet string. Selections are stored in the adapter's
 * shared map as ball indexes, and are turned back into labels only when the bet string is built.
 */
package com.tech.hope.lottery.buylottery.helper;

import android.view.View;
import android.widget.AdapterView;

import app.lottery.adapter.SplitGridAdapter;
import app.util.Logger;

import java.util.ArrayList;

class SscGridItemClickListener implements AdapterView.OnItemClickListener {

    final BuylotteryListHelper.SscListAdapter sscAdapter;
    final BuylotteryListHelper.SscListAdapter.SscViewHolder holder;
    final String[] numbers;

    SscGridItemClickListener(BuylotteryListHelper.SscListAdapter sscAdapter, BuylotteryListHelper.SscListAdapter.SscViewHolder holder, String[] numbers) {
        this.sscAdapter = sscAdapter;
        this.holder = holder;
        this.numbers = numbers;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag was set to the row index in SscListAdapter.getView; parseInt turns it back into
        // the map key.
        String gridTag = holder.gridView.getTag().toString();
        int tag = Integer.parseInt(gridTag);

        Logger.verbose("SwitchDigital", "时时彩官方模式选中第" + tag + "行,第" + position + "个球");

        // Selections are keyed as index strings, so tapping ball 2 stores "2" in that row's list.
        if (SelectionToggleHelper.toggleSelection(sscAdapter.selectedNumbers, sscAdapter.content.getRandomRule(), tag, position + "")) {
            // 只更新当前行的GridView
            sscAdapter.gridAdapter = new SplitGridAdapter(
                    sscAdapter.outer.context, numbers, sscAdapter.selectedNumbers.get(tag), position, sscAdapter.outer.gameType);
            holder.gridView.setAdapter(sscAdapter.gridAdapter);
        } else {
            // A false result redraws the whole list through updateSscList, since more than this
            // row may need repainting.
            sscAdapter.outer.updateSscList(sscAdapter.content, sscAdapter.selectedNumbers);
        }

        //组合分割投注的注单
        String betNumber = "";
        //这个for循环可以记录下来每一个不共行的投注记录.然后形成不共行的投注
        if (sscAdapter.selectedNumbers != null && !sscAdapter.selectedNumbers.isEmpty()) {
            // Walks every titled row, so rows without selections still take a "-" slot. For
            // example, with three rows and selections {0:["0","2"], 1:[], 2:["4"]} over labels
            // "0|1|2|3|4", the result is "0,2|-|4".
            for (int i = 0; i < sscAdapter.content.getTitles().size(); i++) {
                ArrayList<String> tmpListS = sscAdapter.selectedNumbers.get(i);
                if (tmpListS != null && !tmpListS.isEmpty()) {
                    String[] numbers = sscAdapter.content.getNumberRows().get(i).split("\\|");
                    String number = "";
                    for (int j = 0; j < tmpListS.size(); j++) {
                        if (j != tmpListS.size() - 1)
                            number += numbers[Integer.parseInt(tmpListS.get(j))] + ",";
                        else
                            number += numbers[Integer.parseInt(tmpListS.get(j))];
                    }
                    // The last-row check compares against the size of the map, not the number of
                    // titles.
                    if (i != sscAdapter.selectedNumbers.size() - 1)
                        betNumber += number + "|";
                    else
                        betNumber += number;
                } else {
                    if (i != sscAdapter.selectedNumbers.size() - 1)
                        betNumber += "-|";
                    else
                        betNumber += "-";
                }
                if (tmpListS != null && tmpListS.size() > 1) {
                }

            }
        }
        // Sent even when the map is empty, in which case the bet string is "".
        sscAdapter.outer.submitBetting(sscAdapter.content.getBetCountFun(), betNumber);
    }
}
