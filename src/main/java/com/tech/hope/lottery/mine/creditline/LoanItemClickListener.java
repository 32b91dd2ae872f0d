package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Opens the loan detail screen when a record row is tapped.
 */
class LoanItemClickListener implements AdapterView.OnItemClickListener {
    final LoanRecordingActivity activity;

    LoanItemClickListener(LoanRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no records there is nothing for position to index, so the tap is dropped before get
        // could throw.
        if (activity.records == null || activity.records.size() <= 0) {
            return; // ignore taps while there are no records
        }
        Intent intent = new Intent(activity, LoanDetailActivity.class);
        // The row travels under the key loan_detail, and the cast fails at runtime unless the
        // record class is Serializable.
        intent.putExtra("loan_detail", (Serializable) activity.records.get(position));
        activity.startActivity(intent);
    }
}
