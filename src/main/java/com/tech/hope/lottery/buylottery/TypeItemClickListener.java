/*
 * Handles a tap on a lottery in the current group. It launches the lottery's buy page through
 * BuyLotteryLauncher, or shows its close tip in a dialog when the lottery is not working.
 */
package com.tech.hope.lottery.buylottery;

import android.view.View;
import android.widget.AdapterView;

import com.tech.hope.lottery.commen.BuyLotteryLauncher;
import com.tech.hope.widget.CommonCustomDialog;

/**
 * 彩种Item点击监听
 */
class TypeItemClickListener implements AdapterView.OnItemClickListener {
    final BuyLotteryFragment fragment;

    TypeItemClickListener(BuyLotteryFragment fragment) {
        this.fragment = fragment;
    }

    // 购彩大厅游戏
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // Returns when the fragment is detached, because both the launcher and the dialog need
        // getActivity().
        if (fragment.subLists == null || fragment.subLists.get(fragment.currentIndex) == null || fragment.getActivity() == null)
            return;
        // position indexes the current group directly, so it must be below that group's size.
        String code = fragment.subLists.get(fragment.currentIndex).get(position);
        // lotteryInfos needs an entry for the code; launching also requires a non-null pageCode.
        if (fragment.lotteryInfos.get(code).getIsWork()) {
            String pageCode = fragment.lotteryInfos.get(code)
                    .getPageCode();
            if (code != null && pageCode != null) {
                BuyLotteryLauncher.startBuyLottery(code, pageCode,
                        fragment.getActivity());
            }
        } else {
            new CommonCustomDialog(fragment.getActivity(), fragment.lotteryInfos.get(code).getCloseTips(), "好的").show();
        }
    }

}
