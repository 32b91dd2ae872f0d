/*
 * Receives lottery data from the background timer and feeds it into BuyLotteryFragment.
 * onStateChanged runs after a full fetch. On success it loads the types, the info map and the
 * groups, puts the list and grid back in the container, resets the adapter and starts the
 * countdown. On failure it shows a NoNetworkScreen. onBuyResult then updates single lotteries, but
 * only after that setup, since it needs the adapter and the map.
 */
package com.tech.hope.lottery.buylottery;

import com.tech.hope.bean.BuylotteryInfo;
import com.tech.hope.lottery.commen.NoNetworkScreen;

import app.listener.BuyStateListener;
import app.lottery.timer.LotteryTimerManager;
import app.util.Logger;
import app.util.SerializeUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取到彩种数据之后的处理
 */
class LotteryDataCallback implements BuyStateListener {

    final BuyLotteryFragment fragment;

    LotteryDataCallback(BuyLotteryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 从后台Timer来的数据
     *
     * @param key  Map中的key
     * @param item 某个彩种数据
     */
    @Override
    public void onBuyResult(final String key, BuylotteryInfo item) {
        Logger.verbose("BuyLotteryFragment", item.getTitle() + " 从后台获取到回调数据");
        final BuylotteryInfo info = SerializeUtils.deepCopy(item);
        // Updates that arrive before the first successful onStateChanged, while there is no
        // adapter or map, are dropped.
        if (fragment.adapter == null || fragment.subLists.size() <= 0 || fragment.lotteryInfos == null) return;
        // 遍历当前类型的所有彩种
        for (int i = 0; i < fragment.subLists.get(fragment.currentIndex).size(); i++) {
            // 找到了回调的时候对应的彩种,进行遍历修改数据
            if (key.equals(fragment.subLists.get(fragment.currentIndex).get(i))) {
                // Only the current group is searched, so an update for a lottery in another group
                // is not stored here; FlowLineSelectListener reloads the full map when the tab
                // changes.
                Logger.verbose("BuyLotteryFragment", info.getTitle() + " 从后台获取到回调数据,位置: " + i);
                // 修改map中的数据
                fragment.lotteryInfos.put(info.getLotteryId(), info);
                // 通知adapter重新绘制对应的View
                try {
                    // The entry is stored under info.getLotteryId() rather than under key. A
                    // NullPointerException from refreshItem is only printed, and the loop still
                    // ends.
                    fragment.adapter.refreshItem(i, info);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Only the first matching position is updated.
                break;
            }
        }
    }

    @Override
    public void onStateChanged(boolean result) {
        Logger.verbose("BuyLotteryFragment", "购彩大厅获取所有彩种信息的回调");
        // The loading dialog is dismissed on both success and failure.
        fragment.dismissLoadingDialog();
        if (result) {
            // 一点设置值开始便利生成View
            if (LotteryTimerManager.getInstance().getLotteryNames() != null) {
                // 类型名称
                fragment.types = (ArrayList<String>) LotteryTimerManager.getInstance().getLotteryNames().clone();
                Logger.verbose("BuyLotteryFragment", "回调进入获取的彩种类型的长度为" + fragment.types.size());
                // currentIndex is passed in so a tab chosen earlier stays selected after a reload.
                fragment.tabLayout.setTabs(fragment.types, fragment.currentIndex);
                // 设置map值,在获取彩种信息的时候信息保存在这里面
                if (fragment.lotteryInfos == null) {
                    fragment.lotteryInfos = new HashMap<String, BuylotteryInfo>();
                } else {
                    fragment.lotteryInfos.clear();
                }
                // getLotteryInfoMap must be a HashMap for this cast.
                fragment.lotteryInfos = SerializeUtils.deepCopy((HashMap<String, BuylotteryInfo>) LotteryTimerManager.getInstance().getLotteryInfoMap());
                Logger.verbose("BuyLotteryFragment", "回调进入获取的所有彩种map的长度为" + fragment.lotteryInfos.size());
                // 设置当前彩种列表
                fragment.subLists = SerializeUtils.deepCopy(LotteryTimerManager.getInstance().getLotteryGroups());
                Logger.verbose("BuyLotteryFragment", "回调进入获取的所有子列表的长度为" + fragment.subLists.size());

                // Emptying the container also removes any NoNetworkScreen. Clearing noNetworkView
                // lets a later failure show that screen again, and both the list and the grid are
                // re-added.
                if (fragment.container != null) {
                    fragment.container.removeAllViews();
                }
                fragment.noNetworkView = null;
                if (fragment.listView != null && fragment.container != null) {
                    fragment.container.addView(fragment.listView);
                }
                if (fragment.gridView != null && fragment.container != null) {
                    fragment.container.addView(fragment.gridView);
                }
                // The adapter is reset before the timer starts, so CountdownTask finds an adapter
                // on its first run.
                fragment.resetAdapter();
                fragment.startTimer();
            }
        } else {
            // The screen is built only when none is shown and the fragment is attached, so
            // repeated failures keep the existing one.
            if (fragment.noNetworkView == null && fragment.getActivity() != null) {
                fragment.noNetworkView = new NoNetworkScreen(fragment.getActivity());
                fragment.container.removeAllViews();
                fragment.container.addView(fragment.noNetworkView);
            }
        }
    }
}
