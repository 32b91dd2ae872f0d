package com.tech.hope.lottery.mine.message;

import android.view.View;
import android.widget.Toast;

import app.util.Constants;

class AllReadClickListener implements View.OnClickListener {

    final InBoxActivity activity;

    AllReadClickListener(InBoxActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Checks only the loaded list. The confirm dialog then leads to a request with no ids.
        if (null == activity.messages || activity.messages.size() == 0){
            Toast.makeText(activity, "暂无可操作邮件", Toast.LENGTH_SHORT).show();
            return;
        }
        InBoxActivity.showConfirmDialog(activity, "是否全部设置为已读？", Constants.modeLottery);// 全部标记为已读
    }
}
