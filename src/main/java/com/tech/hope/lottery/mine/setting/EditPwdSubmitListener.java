/*
 * Submit-button handler that validates the three password entries with checkInput and sends the
 * change request only when they pass.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class EditPwdSubmitListener implements View.OnClickListener {
    final EditTranslationPwdActivity activity;

    EditPwdSubmitListener(EditTranslationPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.checkInput()){
            activity.submitChangePwd();
        }
    }
}
