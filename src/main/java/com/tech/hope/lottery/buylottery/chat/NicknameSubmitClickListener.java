/*
 * Confirm-button handler that saves the nickname only when its length is valid; otherwise
 * isNicknameValid has already shown a toast.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.view.View;

final class NicknameSubmitClickListener implements View.OnClickListener {

    final NicknameDialog dialog;
    NicknameSubmitClickListener(final NicknameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isNicknameValid())
            dialog.saveNickname();
    }
}
