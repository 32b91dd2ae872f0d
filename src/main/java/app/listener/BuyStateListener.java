/*
 * Declares the same two callbacks as BuyResultListener: a purchase result for betSn and run-state
 * toggles.
 */
package app.listener;

import com.tech.hope.bean.BuylotteryInfo;

public interface BuyStateListener {
	void onBuyResult(String betSn, BuylotteryInfo bi);
	void onStateChanged(boolean isRun);
}
