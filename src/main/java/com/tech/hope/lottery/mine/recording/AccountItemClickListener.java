/*
 * Opens AccountDetailsActivity for a tapped row of the account list, passing the row's
 * AccountDetailsInfo as a Serializable extra named "account_detail".
 */
package com.tech.hope.lottery.mine.recording;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final AccountRecordingActivity activity;

    AccountItemClickListener(AccountRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap while the list is null or empty does nothing.
        if (this.activity.details == null || this.activity.details.size() <= 0) {
            return;
        }
        Intent intent = new Intent(this.activity, AccountDetailsActivity.class);
        Bundle bundle = new Bundle();
        // position is used directly as the index into details, so the list view's rows must match
        // details one to one.
        bundle.putSerializable("account_detail", (Serializable) this.activity.details.get(position));
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
