/*
 * Copies the order number of the game record shown in GameDetailsActivity to the clipboard when
 * clicked, with a toast telling the user whether there was a number to copy.
 */
package com.tech.hope.lottery.mine.recording;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Title: GameDetailsCopyListener
 * 详情页点击一键复制
 */
class GameDetailsCopyListener implements View.OnClickListener {
    final GameDetailsActivity activity;

    GameDetailsCopyListener(GameDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no record or no order number, only the no-order-number toast is shown and the
        // clipboard is left untouched.
        if (activity.gameInfo == null || activity.gameInfo.getOrderNo() == null) {
            Toast.makeText(activity, "暂无订单号", Toast.LENGTH_SHORT).show();
        } else {
            ClipboardManager clipboardManager = (ClipboardManager)
                    activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", activity.gameInfo.getOrderNo());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
            }
            Toast.makeText(activity, "订单号已复制", Toast.LENGTH_SHORT).show();
        }
    }
}
