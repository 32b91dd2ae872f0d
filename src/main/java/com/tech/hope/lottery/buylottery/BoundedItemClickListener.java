/*
 * Handles a tap on a lottery in the current group by reading its code at
 * subLists[currentIndex][position]. When the lottery is working it launches its buy page through
 * BuyLotteryLauncher. Otherwise it shows a dialog with the lottery's close tip.
 */
package com.tech.hope.lottery.buylottery;

import android.view.View;
import android.widget.AdapterView;

import com.tech.hope.lottery.commen.BuyLotteryLauncher;
import com.tech.hope.widget.CommonCustomDialog;

/**
 * 带越界检查的彩种Item点击监听
 */
class BoundedItemClickListener implements AdapterView.OnItemClickListener {
    final BuyLotteryFragment fragment;

    BoundedItemClickListener(BuyLotteryFragment fragment) {
        this.fragment = fragment;
    }

    // 购彩大厅游戏
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // A null list or a null current group ends the tap without action.
        if (fragment.subLists == null || fragment.subLists.get(fragment.currentIndex) == null) return;
        // 防止数组越界
        if (position >= fragment.subLists.get(fragment.currentIndex).size()) return;
        String code = fragment.subLists.get(fragment.currentIndex).get(position);
        // lotteryInfos needs an entry for the code, and both the code and pageCode must be
        // non-null to launch.
        if (fragment.lotteryInfos.get(code).getIsWork()) {
            String pageCode = fragment.lotteryInfos.get(code)
                    .getPageCode();
            if (code != null && pageCode != null) {
                BuyLotteryLauncher.startBuyLottery(code, pageCode,
                        fragment.getActivity());
            }
        } else {
            // 使用弹窗
            new CommonCustomDialog(fragment.getActivity(), fragment.lotteryInfos.get(code).getCloseTips(), "好的").show();
        }
    }

}
