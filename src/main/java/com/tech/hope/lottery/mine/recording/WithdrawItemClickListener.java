/*
 * Opens WithdrawRecordingDetailsActivity for a tapped withdrawal row, passing that entry of
 * withdrawList as a Serializable extra named "withdraw_detail".
 */
package com.tech.hope.lottery.mine.recording;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class WithdrawItemClickListener implements AdapterView.OnItemClickListener {
    final WithdrawRecordingActivity activity;

    WithdrawItemClickListener(WithdrawRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while withdrawList is null or empty.
        if (this.activity.withdrawList == null || this.activity.withdrawList.size() <= 0) {
            return;
        }
        Intent intent = new Intent(this.activity, WithdrawRecordingDetailsActivity.class);
        Bundle bundle = new Bundle();
        // position indexes withdrawList directly, so the list rows must line up with its entries.
        bundle.putSerializable("withdraw_detail", (Serializable) this.activity.withdrawList.get(position));
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
