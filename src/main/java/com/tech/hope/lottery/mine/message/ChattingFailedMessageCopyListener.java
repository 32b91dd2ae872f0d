/*
 * Click handler for chat rows that copies the tapped message's text to the system clipboard and
 * shows a short toast, reaching the activity through the history callback that created it.
 */
package com.tech.hope.lottery.mine.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.lottery.adapter.ChatWithMasterAdapter;

class ChattingFailedMessageCopyListener implements ChatWithMasterAdapter.OnMessageClickListener{
    final ChattingHistoryCallback historyCallback;

    ChattingFailedMessageCopyListener(ChattingHistoryCallback historyCallback) {
        this.historyCallback= historyCallback;
    }
    @Override
    public void onItemClick(View view, int position) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) historyCallback.chattingActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("失败消息", historyCallback.chattingActivity.messages.get(position).getNickname());
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        Toast.makeText(historyCallback.chattingActivity,"已复制",Toast.LENGTH_SHORT).show();
    }
}
