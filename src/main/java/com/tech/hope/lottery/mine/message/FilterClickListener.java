package com.tech.hope.lottery.mine.message;

import android.view.View;

class FilterClickListener implements View.OnClickListener {

    final InBoxActivity activity;

    FilterClickListener(InBoxActivity activity){
        this.activity = activity;
    }

    /**
     * Leaves batch mode and empties the selection before filtering, so no selection from the old
     * list carries over.
     */
    @Override
    public void onClick(View view) {

        // 批量操作状态隐藏
        activity.batchLayout.setVisibility(View.GONE);
        if (null != activity.adapter) {
            activity.adapter.setEditMode(false);
        }
        // 取消掉此前的部分或全部选择记录
        activity.selectedIds.clear();

        activity.showFilterMenu();
    }
}
