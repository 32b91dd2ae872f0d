/*
 * Guards the delete-all action. When no messages are loaded (a null or empty list) it shows a
 * toast and stops. Otherwise it opens the confirm dialog with type Constants.modeChess, which
 * ConfirmListener maps to deleteAllSent.
 */
package com.tech.hope.lottery.mine.message;

import android.view.View;
import android.widget.Toast;

import app.util.Constants;

class DeleteAllClickListener implements View.OnClickListener {

    final HadSentActivity activity;

    DeleteAllClickListener(HadSentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.messages == null || activity.messages.size() == 0) {
            Toast.makeText(activity, "暂无可操作邮件", Toast.LENGTH_SHORT).show();
        } else {
            activity.showConfirmDialog("删除所有消息,并不在显示", Constants.modeChess);
        }
    }
}
