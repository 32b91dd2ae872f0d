/*
 * Drives the activity's eight countdown digit views, two each for days, hours, minutes and
 * seconds. Each tick formats the remaining whole seconds, splits the text on colons and writes one
 * character into each view. Finishing sets every view to 0, then advances activityState from 1 to
 * 2 or from 2 to 3 and asks the activity to redraw.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import android.os.CountDownTimer;

import app.util.DateUtils;

/**
 * 红包活动倒计时
 */
class LuckyCountDownTimer extends CountDownTimer {
	final LuckyMoneyActivity activity;

	LuckyCountDownTimer(LuckyMoneyActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (!activity.isFinishing()) {
			// Dividing by 1000 drops the partial second; the split must give four parts of at
			// least two characters, or charAt throws.
			String timeString = DateUtils.formatElapsed(millisUntilFinished / 1000);
			String[] timeArray = timeString.split(":");

			activity.dayOneView.setText(String.valueOf(timeArray[0].charAt(0)));
			activity.dayTwoView.setText(String.valueOf(timeArray[0].charAt(1)));

			activity.hourOneView.setText(String.valueOf(timeArray[1].charAt(0)));
			activity.hourTwoView.setText(String.valueOf(timeArray[1].charAt(1)));

			activity.minuteOneView.setText(String.valueOf(timeArray[2].charAt(0)));
			activity.minuteTwoView.setText(String.valueOf(timeArray[2].charAt(1)));
			
			activity.secondOneView.setText(String.valueOf(timeArray[3].charAt(0)));
			activity.secondTwoView.setText(String.valueOf(timeArray[3].charAt(1)));
			
		}
	}

	@Override
	public void onFinish() {
		activity.dayOneView.setText("0");
		activity.dayTwoView.setText("0");
		
		activity.hourOneView.setText("0");
		activity.hourTwoView.setText("0");

		activity.minuteOneView.setText("0");
		activity.minuteTwoView.setText("0");
		
		activity.secondOneView.setText("0");
		activity.secondTwoView.setText("0");

		/**
		 * 状态1倒计时结束后进入状态2，并改用lucky_time重新倒计时
		 * 状态2倒计时结束后进入状态3
		 */
		if (activity.activityState.equals("1")) {
			activity.activityState = "2";
			// Going from state 1 to 2 seeds the next countdown with lastTickMillis, which
			// LuckyInfoCallback fills from lucky_time.
			activity.remainingSeconds = activity.lastTickMillis;
			activity.refreshActivityState();
		} else if (activity.activityState.equals("2")) {
			activity.activityState = "3";
			activity.refreshActivityState();
		}

	}

}
