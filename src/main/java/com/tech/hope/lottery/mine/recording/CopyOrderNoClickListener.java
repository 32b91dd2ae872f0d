/*
 * Copies the order number of AccountDetailsActivity's detail to the system clipboard as plain
 * text, then confirms with a long toast.
 */
package com.tech.hope.lottery.mine.recording;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyOrderNoClickListener implements View.OnClickListener {
    final AccountDetailsActivity activity;

    CopyOrderNoClickListener(AccountDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is copied and no toast shows when the detail or its order number is null; an
        // empty order number is still copied.
        if (this.activity.detail != null && this.activity.detail.getOrderNo() != null) {
            // 获取系统剪贴板
            ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
            ClipData clipData = ClipData.newPlainText("Label", this.activity.detail.getOrderNo());
            // 把数据集设置（复制）到剪贴板
            clipboard.setPrimaryClip(clipData);
            // 复制成功
            Toast.makeText(this.activity, "复制成功", Toast.LENGTH_LONG).show();
        }
    }
}
