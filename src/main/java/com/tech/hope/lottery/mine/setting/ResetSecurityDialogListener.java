/*
 * Confirm action for the success dialog shown by SetSecurityQuestionCallback; confirming calls
 * AppManager's finishActivities and does nothing else.
 */
package com.tech.hope.lottery.mine.setting;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.widget.CommonCustomDialog;

/**
 * 密保重置完毕提示的确认侦听器
 */
class ResetSecurityDialogListener implements CommonCustomDialog.ConfirmListener {

    final SetSecurityQuestionCallback parent;

    ResetSecurityDialogListener(SetSecurityQuestionCallback setSecurityQuestionCallback) {
        this.parent = setSecurityQuestionCallback;
    }

    @Override
    public void onConfirm() {
        AppManager.getInstance().finishActivities();
    }
}
