/*
 * Opens BuyLotteryActivity from any Activity, passing the lottery id and play code as string
 * extras.
 */
package com.tech.hope.lottery.commen;

import android.app.Activity;
import android.content.Intent;

import com.tech.hope.lottery.buylottery.betting.BuyLotteryActivity;

/**
 * 通过Activity跳转至购彩页面
 */
public class BuyLotteryLauncher {
    /**
     * 通过Activity跳转至购彩页面
     * @param lotteryId 彩种id
     * @param playCode 页面code
     * @param activity 当前Activity
     */
    public static void startBuyLottery(String lotteryId, String playCode, Activity activity){
        Intent intent = new Intent(activity, BuyLotteryActivity.class);
        intent.putExtra("lottery_id", lotteryId);
        // The playCode argument travels under the key page_code, not under a key named after the
        // play code.
        intent.putExtra("page_code", playCode);
        // The calling Activity is not finished here, so it stays in the back stack behind the
        // betting screen.
        activity.startActivity(intent);
    }
}
