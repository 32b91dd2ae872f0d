/*
 * Touch listener that consumes every event by returning true, so the view it is set on never
 * handles touches itself.
 */
package com.tech.hope.lottery.mine.level;

import android.view.MotionEvent;
import android.view.View;

class CommenLevelSeekbarTouchListener implements View.OnTouchListener {
	final CommenLevelSeekbar seekbar;

	CommenLevelSeekbarTouchListener(CommenLevelSeekbar seekbar) {
		this.seekbar = seekbar;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
