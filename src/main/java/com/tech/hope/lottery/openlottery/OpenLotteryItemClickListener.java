/*
 * Opens OpenLotteryHistoryActivity for the tapped row of the open lottery list, passing the
 * lottery's id, page code and title.
 */
package com.tech.hope.lottery.openlottery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.util.Logger;

class OpenLotteryItemClickListener implements AdapterView.OnItemClickListener {

    final OpenLotteryFragment fragment;

    OpenLotteryItemClickListener(OpenLotteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Logger.verbose("OpenLotteryFragment", "点击了开奖大厅列表item位置: " + position);


        //将要跳转的下一个界面的param传过去
        if (fragment.periodLists != null && fragment.periodLists.size() > 0 && fragment.lotteryInfoMap != null
                && fragment.lotteryInfoMap.size() > 0) {
            Intent intent = new Intent(fragment.getActivity(), OpenLotteryHistoryActivity.class);

            // The row position indexes the selected group of periodLists, whose entries are
            // lottery ids. Tapping row 2 while group 1 is selected sends
            // periodLists.get(1).get(2).
            intent.putExtra("lottery_id", fragment.periodLists.get(fragment.selectedIndex).get(position));
            // The same id keys lotteryInfoMap for the page code and title, so each listed id needs
            // an entry in the map.
            intent.putExtra("page_code", fragment.lotteryInfoMap.get(fragment.periodLists.get(fragment.selectedIndex).get(position)).getPageCode());
            intent.putExtra("lottery_name", fragment.lotteryInfoMap.get(fragment.periodLists.get(fragment.selectedIndex).get(position)).getTitle());
            fragment.startActivity(intent);
        }
    }
}
