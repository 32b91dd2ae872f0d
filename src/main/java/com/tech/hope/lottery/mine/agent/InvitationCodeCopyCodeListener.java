/*
 * Copies the invitation code from InvitationCodeDetailActivity's codeInfo to the system clipboard
 * as plain text, then confirms with a short toast.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * 点击复制邀请码的内容到剪切板
 */
class InvitationCodeCopyCodeListener implements View.OnClickListener {
    final InvitationCodeDetailActivity activity;

    InvitationCodeCopyCodeListener(InvitationCodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While codeInfo is null the click does nothing, so no clip is made and no toast appears.
        if (activity.codeInfo != null) {
            ClipboardManager clipboardManager = (ClipboardManager) activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label",
                    activity.codeInfo.getCode());
            // getSystemService may return null; the toast is shown only when the clip was actually
            // set.
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
