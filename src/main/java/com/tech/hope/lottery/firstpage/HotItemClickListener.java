/*
 * Routes a tap in hotLotteryGrid, whose items come from moreLotteries, to one of three
 * destinations. An id-less final entry switches the host tab. Type 2 entries open a game web view
 * after login and user-type checks. Other entries start the buy-lottery screen with the page code
 * that LotteryTimerManager holds for the id.
 */
package com.tech.hope.lottery.firstpage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.lottery.timer.LotteryTimerManager;
import app.util.Constants;

import com.tech.hope.gsonbean.FirstPageHotLotteryInfo;
import com.tech.hope.lottery.buylottery.game.GameWebViewActivity;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.BuyLotteryLauncher;
import com.tech.hope.lottery.mine.login.LoginActivity;

class HotItemClickListener implements AdapterView.OnItemClickListener {
        final FirstPageFragment fragment;

        HotItemClickListener(FirstPageFragment fragment) {
            this.fragment = fragment;
        }
    @Override
    public void onItemClick(AdapterView<?> parSet, View view, int i, long id) {
        // The bounds check ignores taps that arrive while the list is empty or after a reload has
        // shrunk it.
        if (fragment.moreLotteries != null && fragment.moreLotteries.size() > 0 && i < fragment.moreLotteries.size()) {
                    FirstPageHotLotteryInfo hotLotteryInfo = fragment.moreLotteries.get(i);
                    // A last entry without id opens the lottery or hall tab instead of a game
                    if (TextUtils.isEmpty(hotLotteryInfo.id) && i == fragment.moreLotteries.size() - 1) {
                        if (fragment.hostCallback != null) {
                            // This re-reads the last element, which is the tapped one here; type 1
                            // selects the lottery tab and any other type selects the hall tab.
                            int lastType = fragment.moreLotteries.get(fragment.moreLotteries.size() - 1).type;
                            fragment.hostCallback.switchTab(lastType == 1 ? "lottery" : "hall");
                        }
                    } else if (hotLotteryInfo.type == 2) {
                        if (fragment.userManager.isLoggedIn()) {
                            // User type 3 gets the no-permission toast and no game.
                            if (AppPreferences.getInstance().getUserType() == 3) {
                                Toast.makeText(fragment.getActivity(), Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent intent = new Intent(fragment.getActivity(), GameWebViewActivity.class);
                            // company_id is converted to a string extra, and the game id is passed
                            // as it is.
                            intent.putExtra("firm_id", String.valueOf(hotLotteryInfo.company_id));
                            intent.putExtra("game_id", hotLotteryInfo.id);
                            fragment.startActivity(intent);
                            return;
                        }
                        // Users who are not logged in go to LoginActivity instead of the game.
                        fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                    } else {
                        String lotteryId = hotLotteryInfo.id;
                        String pageCode = LotteryTimerManager.getInstance().getPageCode(lotteryId);
                        // With no page code for this id, nothing launches and a toast asks the
                        // user to retry from the buy-lottery screen.
                        if (pageCode == null) {
                            Toast.makeText(fragment.getActivity(), "彩种请求失败,请到购彩界面点击重试", Toast.LENGTH_SHORT).show();
                        } else if (lotteryId != null) {
                            BuyLotteryLauncher.startBuyLottery(lotteryId, pageCode, fragment.getActivity());
                        }
                    }
                }
    }
}
