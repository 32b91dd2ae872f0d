/*
 * Opens the details of one follow bet when a row is tapped on the append order details screen. It
 * reads the order in the activity's recording field and passes its lottery id, issue, multiple and
 * platform type, plus the tapped follow bet, to AppendDetailsActivity.
 */
package com.tech.hope.lottery.mine.recording;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AppendOrderItemClickListener implements AdapterView.OnItemClickListener {
    final AppendOrderDetailsActivity activity;

    AppendOrderItemClickListener(AppendOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.recording != null) {
            Intent intent = new Intent(activity, AppendDetailsActivity.class);
            intent.putExtra("lotteryId", activity.recording.getLotteryId());
            intent.putExtra("issue", activity.recording.getIssue());
            intent.putExtra("multiple", activity.recording.getMultiple());
            intent.putExtra("platform_type",activity.recording.getPlatformType());
            // position indexes the follow bets list directly, so the rows must appear in the same
            // order as that list.
            intent.putExtra("detail_order", (Serializable) activity.recording.getFollowBetsList().get(position));
            activity.startActivity(intent);
        }
    }
}
