/*
 * Opens ApplyForDetailActivity for a tapped record and passes the record under the key
 * recording_detail.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class RecordingItemClickListener implements AdapterView.OnItemClickListener {

    final ApplyRecordingActivity activity;

    RecordingItemClickListener(ApplyRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(activity, ApplyForDetailActivity.class);
        // The element at this position must implement Serializable, otherwise the cast throws
        // ClassCastException.
        intent.putExtra("recording_detail", (Serializable) activity.records.get(position));
        activity.startActivity(intent);
    }
}
