/*
 * Copies the bet number of the shown betting details to the system clipboard as plain text and
 * confirms with a short toast.
 */
package com.tech.hope.lottery.mine.recording;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class BettingBetNumCopyListener implements View.OnClickListener {
    final BettingDetailsActivity activity;

    BettingBetNumCopyListener(BettingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When detailsInfo or its bet number is null, nothing is copied and a short toast says
        // there is no bet number.
        if (activity.detailsInfo != null && activity.detailsInfo.getBetNum() != null) {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText("Label", activity.detailsInfo.getBetNum());
            cm.setPrimaryClip(myClip);
            Toast.makeText(activity, "注单号已复制", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "暂无注单号", Toast.LENGTH_SHORT).show();
        }
    }
}
