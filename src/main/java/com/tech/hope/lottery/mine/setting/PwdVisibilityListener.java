/*
 * Shows or masks the three password boxes of EditTranslationPwdActivity together when the
 * visibility switch changes. Each box gets its mask mode and a text size converted from dp to
 * pixels. Each box then calls postInvalidate, so it redraws with the new settings.
 */
package com.tech.hope.lottery.mine.setting;

import android.widget.CompoundButton;

import app.util.DensityUtil;

class PwdVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final EditTranslationPwdActivity activity;

    PwdVisibilityListener(EditTranslationPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // Checked shows plain text in all three boxes at 12dp.
        if (checked) {
            this.activity.oldPwdInput.setIsPwd(false);
            this.activity.oldPwdInput.setTxtSize(DensityUtil.getInstance().dp2px(this.activity, 12f));
            this.activity.oldPwdInput.postInvalidate();
            this.activity.newPwdInput.setIsPwd(false);
            this.activity.newPwdInput.setTxtSize(DensityUtil.getInstance().dp2px(this.activity, 12f));
            this.activity.newPwdInput.postInvalidate();
            this.activity.repeatPwdInput.setIsPwd(false);
            this.activity.repeatPwdInput.setTxtSize(DensityUtil.getInstance().dp2px(this.activity, 12f));
            this.activity.repeatPwdInput.postInvalidate();
        } else {
            // Unchecked masks them again; the old password box stays at 12dp while the new and
            // repeat boxes use 18dp.
            this.activity.oldPwdInput.setIsPwd(true);
            this.activity.oldPwdInput.setTxtSize(DensityUtil.getInstance().dp2px(this.activity, 12f));
            this.activity.oldPwdInput.postInvalidate();
            this.activity.newPwdInput.setIsPwd(true);
            this.activity.newPwdInput.setTxtSize(DensityUtil.getInstance().dp2px(this.activity, 18f));
            this.activity.newPwdInput.postInvalidate();
            this.activity.repeatPwdInput.setTxtSize(DensityUtil.getInstance().dp2px(this.activity, 18f));
            this.activity.repeatPwdInput.setIsPwd(true);
            this.activity.repeatPwdInput.postInvalidate();
        }
    }
}
