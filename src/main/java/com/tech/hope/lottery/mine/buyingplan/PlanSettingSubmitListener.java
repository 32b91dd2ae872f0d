/*
 * Handles the settings dialog's confirm button: once validateInput passes, it sends the four field
 * texts to submitListener and closes the dialog; a failed check leaves the dialog open with a
 * toast.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

class PlanSettingSubmitListener implements View.OnClickListener {
    final FollowSettingDialog dialog;

    PlanSettingSubmitListener(FollowSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.validateInput()) {
            // The password goes out as an empty string when its row is hidden, even if text was
            // typed.
            String pwdStr = "";
            if (dialog.showPwd) {
                pwdStr = dialog.pwdEdit.getText().toString();
            }
            dialog.submitListener.onSubmit(dialog.simpleEdit.getText().toString(), dialog.playEdit.getText().toString(), dialog.multipleEdit.getText().toString(), pwdStr);
            dialog.cancel();
        }
    }
}
