/*
 * Switches the password field of EditPlanActivity between plain and masked text. It swaps the eye
 * icon to match and flips the activity's passwordVisible flag, so each tap reverses the previous
 * one.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.tech.jingcai.lottery.R;

class EditPasswordToggleListener implements View.OnClickListener {
    final EditPlanActivity activity;

    EditPasswordToggleListener(EditPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.passwordVisible) {
            activity.passwordEyeView.setImageResource(R.drawable.commen_eye_open);
            activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Puts the cursor after the last character, so typing continues at the end after the
            // switch.
            activity.passwordInput.setSelection(activity.passwordInput.getText().toString().length());
            // The flag flips only after the field and icon change, so it names the state now
            // shown.
            activity.passwordVisible = !activity.passwordVisible;
        } else {
            activity.passwordEyeView.setImageResource(R.drawable.commen_eye_close);
            activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.passwordInput.setSelection(activity.passwordInput.getText().toString().length());
            activity.passwordVisible = !activity.passwordVisible;
        }
    }
}
