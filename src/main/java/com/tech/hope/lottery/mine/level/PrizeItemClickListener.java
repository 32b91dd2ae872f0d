/*
 * Opens the details screen in prize mode for a tapped row of the check-more activity's prize list.
 * It passes that row under "task_detail" with prizetag 2, which LevelOrTaskDetailsActivity reads
 * as a PrizeRecording.
 */
package com.tech.hope.lottery.mine.level;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PrizeItemClickListener implements AdapterView.OnItemClickListener {
	final LevelOrTaskCheckMoreActivity activity;

	PrizeItemClickListener(LevelOrTaskCheckMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(activity.prizeList != null && activity.prizeList.size() > 0) {
			Intent intent = new Intent(activity, LevelOrTaskDetailsActivity.class);
			intent.putExtra("task_detail", (Serializable) activity.prizeList.get(position));
			intent.putExtra("prizetag",2);
			activity.startActivity(intent);
		}
	}
}
