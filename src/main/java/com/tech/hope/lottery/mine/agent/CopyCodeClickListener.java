/*
 * Copies the text currently shown in the activity's codeContent view to the system clipboard as
 * plain text, then shows a short toast. The text is read at click time, so whatever code is
 * displayed at that moment is what gets copied.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class CopyCodeClickListener implements View.OnClickListener {

    final GenerateCodeActivity activity;

    CopyCodeClickListener(GenerateCodeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
        // The "Label" string only describes the clip; pasting delivers the field's text, converted
        // to a String here.
        ClipData clipData = ClipData.newPlainText("Label", activity.codeContent.getText().toString());
        clipboardManager.setPrimaryClip(clipData);

        // The toast confirms the copy briefly; it is shown after setPrimaryClip returns.
        Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
    }
}
