/*
 * Confirm handler for a CommonCustomDialog: when the user confirms, it finishes the chat activity
 * it was built with.
 */
package com.tech.hope.lottery.mine.message;

import com.tech.hope.widget.CommonCustomDialog;

class ChattingBackListener implements CommonCustomDialog.ConfirmListener{
    final ChattingWithMasterActivity chattingActivity;

    ChattingBackListener(ChattingWithMasterActivity chattingActivity){
        this.chattingActivity= chattingActivity;
    }
    @Override
    public void onConfirm() {
        chattingActivity.finish();
    }
}
