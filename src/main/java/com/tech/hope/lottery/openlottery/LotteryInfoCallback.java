/*
 * Receives lottery updates from a BuyResultListener source and mirrors them into
 * OpenLotteryFragment. onStateChanged(true) replaces the fragment's tab names, info map and period
 * groups with copies taken from LotteryTimerManager, then puts the list back in the container.
 * onStateChanged(false) swaps in a NoNetworkScreen. onBuyResult applies one lottery's update to
 * the map and, when that lottery is in the selected group, to its adapter row. The incoming data
 * goes through SerializeUtils.deepCopy before the fragment stores it.
 */
package com.tech.hope.lottery.openlottery;

import app.listener.BuyResultListener;
import app.lottery.timer.LotteryTimerManager;
import app.util.Logger;
import app.util.SerializeUtils;

import com.tech.hope.bean.BuylotteryInfo;
import com.tech.hope.lottery.commen.NoNetworkScreen;

import java.util.ArrayList;
import java.util.HashMap;

class LotteryInfoCallback implements BuyResultListener {

    final OpenLotteryFragment fragment;

    LotteryInfoCallback(OpenLotteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBuyResult(String bid, BuylotteryInfo info) {
        Logger.verbose("OpenLotteryFragment", info.getTitle() + " 获取到回调数据");

        // The copy, not the incoming info, is what goes into the map and the adapter.
        BuylotteryInfo buylotteryInfo = SerializeUtils.deepCopy(info);

        //接收单个彩种信息
        if (fragment.adapter != null && fragment.periodLists.size() > 0 && fragment.lotteryInfoMap != null) {
            // Stored whatever the tab, so another tab shows it once selected. Only the currently
            // selected group is searched for a row to update.
            fragment.lotteryInfoMap.put(buylotteryInfo.getLotteryId(), buylotteryInfo);
            // This is a linear scan of the selected group's ids. The first id equal to bid gives
            // the row index passed to updateItem, and the loop then stops, so a lottery outside
            // this group changes only the map.
            for (int i = 0; i < fragment.periodLists.get(fragment.selectedIndex).size(); i++) {
                if (bid.equals(fragment.periodLists.get(fragment.selectedIndex).get(i))) {

                    Logger.verbose("OpenLotteryFragment", info.getTitle() + " 获取单个彩种开奖号码: " + info.getNumber());

                    try {
                        // A NullPointerException from updateItem is printed, and the scan still
                        // ends at the break.
                        fragment.adapter.updateItem(i, buylotteryInfo);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    break;
                }
            }
        }
    }

    //接收彩种整体信息, 当返回的state是false说明网络中断, 是true说明有数据需要更新
    @Override
    public void onStateChanged(boolean isOk) {
        Logger.verbose("OpenLotteryFragment", "开奖大厅获取所有彩种信息的回调");
        fragment.dismissProgressDialog();

        if (isOk) {
            // When the manager has no names yet, nothing changes and the earlier view stays.
            if (LotteryTimerManager.getInstance().getLotteryNames() != null) {
                // clone makes a shallow copy of the list, so later changes to the manager's list
                // do not change the fragment's tabs.
                fragment.lotteryTypes = (ArrayList<String>) LotteryTimerManager.getInstance().getLotteryNames().clone();
                Logger.verbose("OpenLotteryFragment", "回调进入获取的彩种类型的长度为" + fragment.lotteryTypes.size());
                fragment.scrollView.setTabs(fragment.lotteryTypes, fragment.selectedIndex);

                if (fragment.lotteryInfoMap == null) {
                    fragment.lotteryInfoMap = new HashMap<>();
                } else {
                    fragment.lotteryInfoMap.clear();
                }

                // The map, like the period groups below, is rebuilt as a copy of the manager's
                // state, so earlier single updates are replaced.
                fragment.lotteryInfoMap = SerializeUtils.deepCopy((HashMap<String, BuylotteryInfo>) LotteryTimerManager.getInstance().getLotteryInfoMap());
                Logger.verbose("OpenLotteryFragment", "回调进入获取的所有彩种map的长度为" + fragment.lotteryInfoMap.size());
                fragment.periodLists = SerializeUtils.deepCopy(LotteryTimerManager.getInstance().getLotteryGroups());
                Logger.verbose("OpenLotteryFragment", "回调进入获取的所有子列表的长度为" + fragment.periodLists.size());

                // Clearing the container also removes any no-network screen, and resetting
                // noNetworkView lets a later failure create a new one.
                fragment.container.removeAllViews();
                fragment.noNetworkView = null;

                // The list is added back only if the fragment has created it; updateAdapter runs
                // either way.
                if (fragment.listView != null) {
                    fragment.container.addView(fragment.listView);
                }
                fragment.updateAdapter();
            }
        } else {
            // While noNetworkView is set, repeated failure states do nothing. getActivity is null
            // once the fragment is detached, and the screen cannot be built without it.
            if (fragment.noNetworkView == null && fragment.getActivity() != null) {
                fragment.noNetworkView = new NoNetworkScreen(fragment.getActivity());
                fragment.container.removeAllViews();
                fragment.container.addView(fragment.noNetworkView);
            }
        }
    }
}
