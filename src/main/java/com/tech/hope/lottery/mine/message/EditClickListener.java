package com.tech.hope.lottery.mine.message;

import android.view.View;
import android.widget.Toast;

class EditClickListener implements View.OnClickListener {

    final InBoxActivity activity;

    EditClickListener(InBoxActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Edit mode needs at least one loaded message. When the list is non-empty the adapter is
        // assumed to exist.
        if (null != activity.messages && activity.messages.size() != 0) {
            activity.batchLayout.setVisibility(View.VISIBLE);
            activity.adapter.setEditMode(true);
        } else {
            Toast.makeText(activity, "暂无可操作邮件", Toast.LENGTH_SHORT).show();
            activity.batchLayout.setVisibility(View.GONE);
        }
    }
}
