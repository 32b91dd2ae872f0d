/*
 * Timer task that, on each run, lowers the remaining time of every lottery in the current group by
 * one, stopping at zero. For each position it then posts an empty message whose what is that
 * position to the fragment's handler. The task runs on the Timer's thread, so redrawing is left to
 * the handler.
 */
package com.tech.hope.lottery.buylottery;

import com.tech.hope.bean.BuylotteryInfo;

import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 开始计时任务
 */
class CountdownTask extends TimerTask {
    final BuyLotteryFragment fragment;

    CountdownTask(BuyLotteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Nothing happens until an adapter and groups exist, which LotteryDataCallback sets up
        // before starting the timer.
        if (fragment.adapter != null && fragment.subLists != null && fragment.subLists.size() > 0) {
            // 遍历当前类型的所有彩种
            Map<?, ? extends BuylotteryInfo> lotteryInfos = fragment.lotteryInfos;
            if (lotteryInfos == null || lotteryInfos.size() <= 0) return;
            List<?> group = fragment.subLists.get(fragment.currentIndex);
            for (int i = 0; i < group.size(); i++) {
                BuylotteryInfo info = lotteryInfos.get(group.get(i));
                if (info == null) continue;
                // Time is kept as text: "12" becomes "11", while "0" stays "0" but is still
                // posted. A non-numeric value throws NumberFormatException.
                int time = Integer.parseInt(info.getTime());
                if (time > 0) {
                    --time;
                    info.setTime(String.valueOf(time));
                }
                if (fragment.handler != null) {
                    fragment.handler.sendEmptyMessage(i);
                }
            }
        }
    }
}
