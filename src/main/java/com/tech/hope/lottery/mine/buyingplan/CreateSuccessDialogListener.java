/*
 * Confirm handler for the plan-created dialog that starts MyCoBuyActivity from the activity held
 * by the CreateSubmitCallback it was built with.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.content.Intent;

import com.tech.hope.widget.CommonCustomDialog;

class CreateSuccessDialogListener implements CommonCustomDialog.ConfirmListener {
    final CreateSubmitCallback callback;

    CreateSuccessDialogListener(CreateSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        callback.activity.startActivity(new Intent(callback.activity, MyCoBuyActivity.class));
    }
}
