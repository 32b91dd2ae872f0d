/*
 * Copies the order number of the shown betting details to the clipboard as plain text and confirms
 * with a short toast.
 */
package com.tech.hope.lottery.mine.recording;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class BettingOrderNumCopyListener implements View.OnClickListener {
    final BettingDetailsActivity activity;

    BettingOrderNumCopyListener(BettingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If detailsInfo or its order number is null, nothing is copied and a short toast reports
        // that there is no order number.
        if (activity.detailsInfo != null && activity.detailsInfo.getOrderNum() != null) {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText("Label", activity.detailsInfo.getOrderNum());
            cm.setPrimaryClip(myClip);
            Toast.makeText(activity, "订单号已复制", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "暂无订单号", Toast.LENGTH_SHORT).show();
        }
    }
}
