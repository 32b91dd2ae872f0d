/*
 * Opens AppendOrderDetailsActivity for the tapped append record, passing the record as a
 * Serializable extra together with a flag of 34.
 */
package com.tech.hope.lottery.mine.recording;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AppendRecordingItemClickListener implements AdapterView.OnItemClickListener {
    final AppendRecordingActivity activity;

    AppendRecordingItemClickListener(AppendRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.recordings != null && activity.recordings.size() > 0) {
            Intent intent = new Intent(activity, AppendOrderDetailsActivity.class);
            intent.putExtra("append_order", (Serializable) activity.recordings.get(position));
            intent.putExtra("flag", 34);
            // Started for a result with request code 34, the same value as the flag extra; taps
            // are ignored while the list is null or empty.
            activity.startActivityForResult(intent, 34);

        }
    }
}
