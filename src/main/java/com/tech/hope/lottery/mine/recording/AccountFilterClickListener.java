/*
 * Opens the group filter popup on AccountRecordingActivity, listing groupNames with the current
 * tab marked, and hands the choice to AccountFilterSelectListener.
 */
package com.tech.hope.lottery.mine.recording;

import android.view.View;

import com.tech.jingcai.lottery.R;
import com.tech.hope.lottery.commen.TitleMorePopup;

class AccountFilterClickListener implements View.OnClickListener {
    final AccountRecordingActivity activity;

    AccountFilterClickListener(AccountRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The arrow switches to its open image before the guard, and
        // AccountFilterSelectListener.onDismissed switches it back.
        this.activity.moreView.setBackgroundResource(R.drawable.commen_arrow_open);
        if (this.activity.groupNames == null || this.activity.groupNames.size() <= 0) {
            return;
        }
        TitleMorePopup popup = new TitleMorePopup(this.activity, this.activity.groupNames, this.activity.selectedTab);
        popup.setListener(new AccountFilterSelectListener(this));
        popup.show(this.activity.findViewById(R.id.recording_account_scrollview));
    }
}
