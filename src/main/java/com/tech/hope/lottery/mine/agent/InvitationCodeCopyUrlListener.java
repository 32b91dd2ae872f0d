/*
 * Copies the invitation URL from InvitationCodeDetailActivity's codeInfo to the clipboard and
 * shows a toast. It follows the same steps as the code-copy listener but reads getUrl instead of
 * getCode.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class InvitationCodeCopyUrlListener implements View.OnClickListener {
    final InvitationCodeDetailActivity activity;

    InvitationCodeCopyUrlListener(InvitationCodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null codeInfo makes the click a no-op, and a null clipboard service skips both the
        // copy and the toast.
        if (activity.codeInfo != null) {
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", activity.codeInfo.getUrl());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
