/*
 * Dismisses the nickname dialog when clicked; NicknameDialog attaches it to its delete button, so
 * closing this way saves nothing.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final NicknameDialog dialog;

    DismissClickListener(final NicknameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
