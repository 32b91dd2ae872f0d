package com.tech.hope.lottery.mine.message;

import android.view.View;

class BatchSelectClickListener implements View.OnClickListener {

    final InBoxActivity activity;

    BatchSelectClickListener(InBoxActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (null == activity.messages) return;

        // Each tap flips between selecting every loaded message and clearing the selection.
        activity.allSelected = !activity.allSelected;

        if (activity.allSelected) {

            //全选所有项
            for (int i = 0; i < activity.messages.size(); i++) {
                // Keys are message ids, so a repeated id overwrites its earlier entry instead of
                // adding a new one.
                activity.selectedIds.put(activity.messages.get(i).getName(), activity.messages.get(i).getCount());
            }

        } else {

            // 取消全选
            activity.selectedIds.clear();
        }
        // Keeps the checkboxes in line with selectedIds.
        activity.adapter.setAllChecked(activity.allSelected);
    }
}
