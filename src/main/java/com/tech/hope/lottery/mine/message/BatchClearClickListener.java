package com.tech.hope.lottery.mine.message;

import android.view.View;
import android.widget.Toast;

import app.util.Constants;

class BatchClearClickListener implements View.OnClickListener {

    final InBoxActivity activity;

    BatchClearClickListener(InBoxActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Nothing is confirmed or sent when no message is selected.
        if (null == activity.selectedIds || activity.selectedIds.size() == 0){
            Toast.makeText(activity, "未选择邮件", Toast.LENGTH_SHORT).show();
            return;
        }

        // The delete is sent only after the user confirms in the dialog.
        InBoxActivity.showConfirmDialog(activity, "删除后将不再显示", Constants.modeLive);
    }
}
