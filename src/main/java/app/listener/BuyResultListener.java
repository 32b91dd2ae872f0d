/*
 * Callback contract for purchase results keyed by betSn, plus run-state changes.
 */
package app.listener;

import com.tech.hope.bean.BuylotteryInfo;

public interface BuyResultListener {
	void onBuyResult(String betSn, BuylotteryInfo bi);
	void onStateChanged(boolean isRun);
}
