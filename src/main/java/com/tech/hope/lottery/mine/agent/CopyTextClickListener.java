/*
 * Copies the text of NextOrderDetailsActivity's orderView to the system clipboard as plain text
 * and shows a confirmation toast.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class CopyTextClickListener implements View.OnClickListener {
    final NextOrderDetailsActivity activity;

    CopyTextClickListener(NextOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboardManager = (ClipboardManager) this.activity.getSystemService("clipboard");
        ClipData mClipData = ClipData.newPlainText("Label", this.activity.orderView.getText().toString());
        // If the clipboard service is null, nothing is copied, but the toast still appears.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(mClipData);
        }

        Toast.makeText(this.activity, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
