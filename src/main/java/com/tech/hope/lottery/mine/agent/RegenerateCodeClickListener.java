/*
 * On click, asks the activity it was given to produce a new random code through
 * generateRandomCode.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class RegenerateCodeClickListener implements View.OnClickListener {

	final GenerateCodeActivity activity;

	RegenerateCodeClickListener(GenerateCodeActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		activity.generateRandomCode();
	}
}
