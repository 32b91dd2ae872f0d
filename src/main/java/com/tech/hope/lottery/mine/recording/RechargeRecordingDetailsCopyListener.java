/*
 * Copies the order number of the record shown in RechargeRecordingDetailsActivity to the clipboard
 * when clicked and confirms with a long toast.
 */
package com.tech.hope.lottery.mine.recording;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Title:RechargeRecordingDetailsCopyListener
 *
 */
class RechargeRecordingDetailsCopyListener implements View.OnClickListener {

    final RechargeRecordingDetailsActivity activity;
    RechargeRecordingDetailsCopyListener(RechargeRecordingDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
      ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text labelled Label and replaces whatever the clipboard held before.
        ClipData clipData = ClipData.newPlainText("Label",activity.recordInfo.getOrderNo());
        clipboard.setPrimaryClip(clipData);
        Toast.makeText(activity,"复制成功",Toast.LENGTH_LONG).show();
    }
}
