/*
 * Guards the delete-selected action. When no ids are selected it shows a toast asking for a batch
 * selection. Otherwise it opens the confirm dialog with type Constants.modeLive, which
 * ConfirmListener maps to deleteSelected.
 */
package com.tech.hope.lottery.mine.message;

import android.view.View;
import android.widget.Toast;

import app.util.Constants;

class DeleteSelectedClickListener implements View.OnClickListener {

    final HadSentActivity activity;

    DeleteSelectedClickListener(HadSentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedIds == null || activity.selectedIds.size() == 0) {
            Toast.makeText(activity, "请批量选择邮件", Toast.LENGTH_SHORT).show();
        } else {
            activity.showConfirmDialog("删除后将不再显示", Constants.modeLive);
        }
    }
}
