/*
 * Moves a score label along with a seek bar's progress. On each change it measures the label at
 * its natural size and shifts it right by progress times scale, but only while the label still
 * fits inside seekWidth.
 */
package com.tech.hope.lottery.mine.level;

import android.view.View;
import android.widget.SeekBar;

class CommenLevelSeekbarChangeListener implements SeekBar.OnSeekBarChangeListener {
	final CommenLevelSeekbar seekbar;

	CommenLevelSeekbarChangeListener(CommenLevelSeekbar seekbar) {
		this.seekbar = seekbar;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// UNSPECIFIED specs let the label report its wrap-content width, whatever its parent
		// allows.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		seekbar.scoreLayout.measure(w, h);

		seekbar.measuredWidth = seekbar.scoreLayout.getMeasuredWidth();

		// Past this limit the label stays at its last in-range offset instead of running off the
		// bar's end.
		if (progress * seekbar.scale <= seekbar.seekWidth - seekbar.measuredWidth) {
			seekbar.scoreLayout.setTranslationX(progress * seekbar.scale);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
