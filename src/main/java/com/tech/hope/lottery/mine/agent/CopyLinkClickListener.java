/*
 * Copies the text currently shown in the activity's linkContent view to the system clipboard as
 * plain text, then shows a short toast. It works the same way as the code-copy listener but reads
 * the link field, at click time.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class CopyLinkClickListener implements View.OnClickListener {

    final GenerateCodeActivity activity;

    CopyLinkClickListener(GenerateCodeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
        // The "Label" string only describes the clip; pasting delivers the link field's text as it
        // reads when the click happens.
        ClipData clipData = ClipData.newPlainText("Label", activity.linkContent.getText().toString());
        clipboardManager.setPrimaryClip(clipData);

        Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
    }
}
