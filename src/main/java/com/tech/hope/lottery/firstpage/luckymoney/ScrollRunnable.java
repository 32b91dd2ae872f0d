/*
 * Scrolls the record list one pixel over 10 ms and reposts itself every 50 ms while the activity's
 * handler is non-null.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

/**
 * 红包手气榜自动滚动任务
 */
class ScrollRunnable implements Runnable {
	final LuckyMoneyActivity activity;

	ScrollRunnable(LuckyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.recordList.smoothScrollBy(1,10);
		if (activity.handler != null) {
			activity.handler.postDelayed(activity.scrollTask, 50);
		}
	}
}
