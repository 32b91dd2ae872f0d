/*
 * Handles the clear-all button. If the inbox list is null or empty, it shows a short toast and
 * stops. Otherwise it opens the activity's confirmation dialog with Constants.modeChess as the
 * operation type.
 */
package com.tech.hope.lottery.mine.message;

import android.view.View;
import android.widget.Toast;

import app.util.Constants;

class AllClearClickListener implements View.OnClickListener {

    final InBoxActivity activity;

    AllClearClickListener(InBoxActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (null == activity.messages || activity.messages.size() == 0){
            Toast.makeText(activity, "暂无可操作邮件", Toast.LENGTH_SHORT).show();
            return;
        }
        InBoxActivity.showConfirmDialog(activity, "删除所有消息,并不在显示", Constants.modeChess);
    }
}
