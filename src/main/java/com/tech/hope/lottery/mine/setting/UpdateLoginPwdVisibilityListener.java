/*
 * Toggles all three password fields of UpdateLoginPwdActivity between plain and masked text from
 * one checkbox, keeping each caret at the end of its field.
 */
package com.tech.hope.lottery.mine.setting;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class UpdateLoginPwdVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final UpdateLoginPwdActivity activity;

    UpdateLoginPwdVisibilityListener(UpdateLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked swaps in HideReturnsTransformationMethod so the characters show; unchecked
        // restores PasswordTransformationMethod masking.
        if (isChecked) {
            //选中，显示明文
            activity.oldPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.newPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.confirmPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Changing the transformation method resets the cursor, so each field's selection is
            // moved back to the end of its text.
            activity.oldPwdInput.setSelection(activity.oldPwdInput.getText().length());
            activity.newPwdInput.setSelection(activity.newPwdInput.getText().length());
            activity.confirmPwdInput.setSelection(activity.confirmPwdInput.getText().length());
        } else {
            //否则隐藏密码
            activity.oldPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.confirmPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // The caret needs the same repositioning after masking, for the same reason.
            activity.oldPwdInput.setSelection(activity.oldPwdInput.getText().length());
            activity.newPwdInput.setSelection(activity.newPwdInput.getText().length());
            activity.confirmPwdInput.setSelection(activity.confirmPwdInput.getText().length());
        }
    }
}
