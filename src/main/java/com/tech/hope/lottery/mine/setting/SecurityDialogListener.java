/*
 * Confirm handler for the dialog shown after security answers are saved; it reaches the activity
 * through its owning SetSecurityAnswersCallback and opens SecurityKitActivity from it.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;

import com.tech.hope.widget.CommonCustomDialog;

/** 确认弹窗监听. */
class SecurityDialogListener implements CommonCustomDialog.ConfirmListener{

    final SetSecurityAnswersCallback owner;

    SecurityDialogListener(SetSecurityAnswersCallback owner){
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.startActivity(new Intent(owner.activity, SecurityKitActivity.class));
    }
}
