/*
 * Maps each bottom radio button id to a tab index and forwards it to MainActivity.showTab.
 */
package com.tech.hope.lottery;

import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

class TabRadioListener implements RadioGroup.OnCheckedChangeListener {
	
	final MainActivity activity;
	
	TabRadioListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Indices 0 to 4 must match the cases in showTab; unknown ids are ignored.
		switch (checkedId) {
			case R.id.main_rb_firstPage:
				activity.showTab(0);
				break;
			case R.id.main_rb_buy:
				activity.showTab(1);
				break;
			case R.id.main_rb_lottery:
				activity.showTab(2);
				break;
			case R.id.main_rb_offer:
				activity.showTab(3);
				break;
			case R.id.main_rb_mine:
				activity.showTab(4);
				break;
			default:
				break;
		}
	}
}
