/*
 * Handles taps in the grid backed by hotLotteries, using the same three routes as the hot grid. An
 * id-less last entry switches the host tab, and type 2 entries open GameWebViewActivity for
 * logged-in users. Other entries launch the buy-lottery screen with the page code
 * LotteryTimerManager returns. Unlike the hot grid, no user-type check runs before a game opens.
 */
package com.tech.hope.lottery.firstpage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.lottery.timer.LotteryTimerManager;

import com.tech.hope.gsonbean.FirstPageHotLotteryInfo;
import com.tech.hope.lottery.buylottery.game.GameWebViewActivity;
import com.tech.hope.lottery.commen.BuyLotteryLauncher;
import com.tech.hope.lottery.mine.login.LoginActivity;

class OtherItemClickListener implements AdapterView.OnItemClickListener {
        final FirstPageFragment fragment;

        OtherItemClickListener(FirstPageFragment fragment) {
            this.fragment = fragment;
        }
    @Override
    public void onItemClick(AdapterView<?> parSet, View view, int i, long id) {
        // Taps at or beyond the current list size are ignored, which can happen right after a
        // reload shrinks the list.
        if (fragment.hotLotteries!= null && fragment.hotLotteries.size() > 0 && i < fragment.hotLotteries.size()) {
                    FirstPageHotLotteryInfo hotLotteryInfo = fragment. hotLotteries.get(i);
                    // A last entry without id opens the lottery or hall tab instead of a game
                    if (TextUtils.isEmpty(hotLotteryInfo.id) && i == fragment. hotLotteries.size() - 1) {
                        if (fragment.hostCallback != null) {
                            // The tapped entry is the last one, so its type picks the tab: 1 gives
                            // "lottery" and anything else gives "hall".
                            int lastType = fragment.hotLotteries.get(fragment.hotLotteries.size() - 1).type;
                            fragment.hostCallback.switchTab(lastType == 1 ? "lottery" : "hall");
                        }
                    } else if (hotLotteryInfo.type == 2) {
                        if (fragment.userManager.isLoggedIn()) {
                            Intent intent = new Intent(fragment.getActivity(), GameWebViewActivity.class);
                            // firm_id carries company_id converted with String.valueOf, and
                            // game_id carries the entry id.
                            intent.putExtra("firm_id", String.valueOf(hotLotteryInfo.company_id));
                            intent.putExtra("game_id", hotLotteryInfo.id);
                            fragment.startActivity(intent);
                            return;
                        }
                        fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                    } else {
                        String lotteryId = hotLotteryInfo.id;
                        String pageCode = LotteryTimerManager.getInstance().getPageCode(lotteryId);
                        // Without a page code nothing launches, and the toast sends the user to
                        // the buy-lottery screen to retry.
                        if (pageCode == null) {
                            Toast.makeText(fragment.getActivity(), "彩种请求失败,请到购彩界面点击重试", Toast.LENGTH_SHORT).show();
                        } else if (lotteryId != null) {
                            BuyLotteryLauncher.startBuyLottery(lotteryId, pageCode, fragment.getActivity());
                        }
                    }
                }
    }
}
