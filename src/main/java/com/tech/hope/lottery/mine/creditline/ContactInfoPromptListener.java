/*
 * Opens ConnectInfoActivity when the user confirms the dialog that ApplyForAmountCallback shows
 * for error code 24003. Nothing here finishes the amount page, so it stays open underneath.
 */
package com.tech.hope.lottery.mine.creditline;

import android.app.Activity;
import android.content.Intent;

import com.tech.hope.lottery.mine.setting.ConnectInfoActivity;
import com.tech.hope.widget.CommonCustomDialog;

/**
 * Routes the user to the contact-information screen.
 */
class ContactInfoPromptListener implements CommonCustomDialog.ConfirmListener {
    final ApplyForAmountCallback callback;

    ContactInfoPromptListener(ApplyForAmountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        Activity activity = callback.activity;
        activity.startActivity(new Intent(activity, ConnectInfoActivity.class));
    }
}
