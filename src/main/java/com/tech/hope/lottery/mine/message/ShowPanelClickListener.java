/*
 * Enters batch-edit mode only when messages are loaded. With a null or empty list it shows a toast
 * and keeps the batch panel hidden. Otherwise it shows the panel and switches the adapter into
 * edit mode.
 */
package com.tech.hope.lottery.mine.message;

import android.view.View;
import android.widget.Toast;

class ShowPanelClickListener implements View.OnClickListener {

    final HadSentActivity activity;

    ShowPanelClickListener(HadSentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.messages == null || activity.messages.size() == 0) {
            Toast.makeText(activity, "暂无可操作邮件", Toast.LENGTH_SHORT).show();
            activity.batchLayout.setVisibility(View.GONE);
        } else {
            activity.batchLayout.setVisibility(View.VISIBLE);
            activity.adapter.setEditMode(true);
        }
    }
}
