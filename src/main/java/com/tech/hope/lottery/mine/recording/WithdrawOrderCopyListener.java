/*
 * Copies the withdrawal order number to the clipboard as plain text and confirms with a long
 * toast.
 */
package com.tech.hope.lottery.mine.recording;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class WithdrawOrderCopyListener implements View.OnClickListener {
    final WithdrawRecordingDetailsActivity activity;

    WithdrawOrderCopyListener(WithdrawRecordingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When withdrawInfo or its order number is null, nothing is copied and a short toast
        // reports that the copy failed for lack of an order number.
        if (activity.withdrawInfo != null && activity.withdrawInfo.getOrderNo() != null) {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText("Label", activity.withdrawInfo.getOrderNo());
            cm.setPrimaryClip(myClip);
            Toast.makeText(activity, "复制成功", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "暂无订单号,复制失败", Toast.LENGTH_SHORT).show();
        }
    }
}
