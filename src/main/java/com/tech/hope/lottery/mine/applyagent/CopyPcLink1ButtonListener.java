/*
 * Copies the current text of the first link row to the clipboard as plain text labelled 网址1 and
 * shows a short toast; updateCreditLinks attaches it when three or more URLs are shown.
 */
package com.tech.hope.lottery.mine.applyagent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.tech.jingcai.lottery.R;

class CopyPcLink1ButtonListener implements View.OnClickListener {
    final ApplyAgentActivity activity;
    final ClipboardManager clipboardManager;

    CopyPcLink1ButtonListener(ApplyAgentActivity activity, ClipboardManager clipboardManager) {
        this.activity = activity;
        this.clipboardManager = clipboardManager;
    }

    @Override
    public void onClick(View v) {
        //复制网址1
        android.content.ClipData clipData = ClipData.newPlainText("网址1", activity.pcLink1Text.getText());
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(activity, R.string.str_apply_success_credit_PClink_copied, Toast.LENGTH_SHORT).show();
    }
}
