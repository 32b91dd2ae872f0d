/*
 * Stores the code entered in a PasswordInputEdt into TransferActivity.payCode when input is
 * reported complete, overwriting any earlier entry.
 */
package com.tech.hope.lottery.mine.agent;

import com.tech.hope.widget.PasswordInputEdt;

class PasswordChangeListener implements PasswordInputEdt.OnInputOverListener {
    
    final TransferActivity activity;
    
    PasswordChangeListener(TransferActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onInputOver(String text) {
        activity.payCode = text;
    }
}
