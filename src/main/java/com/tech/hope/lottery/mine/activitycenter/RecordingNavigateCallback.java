/*
 * Runs when the success dialog shown after an application is confirmed, and opens the records
 * list.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.content.Intent;

import com.tech.hope.widget.CommonCustomDialog;

class RecordingNavigateCallback implements CommonCustomDialog.ConfirmListener {

    final ApplySubmitCallback owner;

    RecordingNavigateCallback(ApplySubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.startActivity(new Intent(owner.activity, ApplyRecordingActivity.class));
        // Finishing ApplyForActivity removes the form from the back stack, so pressing back in the
        // records list does not return to it.
        owner.activity.finish();
    }
}
