/*
 * Confirm handler for the dialog shown after a successful application. It opens
 * ApplyRecordingActivity for a result with request code 36, and LuckyBetActivity.onActivityResult
 * matches that same code to reload the list, so the two values must change together.
 */
package com.tech.hope.lottery.mine.luckybet;

import android.content.Intent;

import com.tech.hope.lottery.mine.activitycenter.ApplyRecordingActivity;
import com.tech.hope.widget.CommonCustomDialog;

class ApplyDialogListener implements CommonCustomDialog.ConfirmListener {
    final ApplyCallback callback;
    ApplyDialogListener(final ApplyCallback callback){this.callback = callback;}

    @Override
    public void onConfirm() {
        callback.activity.startActivityForResult(new Intent(callback.activity, ApplyRecordingActivity.class), 36);
    }
}
