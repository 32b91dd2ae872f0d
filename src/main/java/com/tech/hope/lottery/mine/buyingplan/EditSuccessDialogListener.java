/*
 * Confirm handler for the plan-changed dialog that starts MyCoBuyActivity from the activity held
 * by the EditSubmitCallback it was built with.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.content.Intent;

import com.tech.hope.widget.CommonCustomDialog;

class EditSuccessDialogListener implements CommonCustomDialog.ConfirmListener {
    final EditSubmitCallback callback;

    EditSuccessDialogListener(EditSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        callback.activity.startActivity(new Intent(callback.activity, MyCoBuyActivity.class));
    }
}
