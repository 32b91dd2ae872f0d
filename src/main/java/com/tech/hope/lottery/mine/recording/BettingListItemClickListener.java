/*
 * Opens the order-details screen for the tapped row of the betting record list. The row position
 * indexes the fragment's bettingRecords list directly. The screen is started with request code 33,
 * which the fragment's onActivityResult checks to reload after a revoke.
 */
package com.tech.hope.lottery.mine.recording;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BettingListItemClickListener implements AdapterView.OnItemClickListener {

    final BettingRecordingFragment recordingFragment;

    BettingListItemClickListener(BettingRecordingFragment fragment) {

        recordingFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A tap before the first reply, or after the fragment has left its activity, does nothing.
        if (recordingFragment.bettingRecords == null || recordingFragment.getContext() == null) {

            return;
        }

        Intent intent = new Intent(recordingFragment.getContext(), BettingOrderDetailsActivity.class);

        intent.putExtra("betting_order_num", recordingFragment.bettingRecords.get(position).getOrderNum());
        // Flag 33 tells the details screen it was opened from this list, so its back button
        // returns to BettingRecordingActivity.
        intent.putExtra("flag", 33);

        recordingFragment.startActivityForResult(intent, 33);
    }
}
