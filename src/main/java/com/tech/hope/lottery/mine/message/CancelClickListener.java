package com.tech.hope.lottery.mine.message;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final InBoxActivity activity;

    CancelClickListener(InBoxActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // 退出批量操作状态
        activity.batchLayout.setVisibility(View.GONE);
        // The adapter may not exist yet if no list response has arrived.
        if (null != activity.adapter) {
            activity.adapter.setEditMode(false);
        }
        // 取消掉此前的部分或全部选择记录
        activity.selectedIds.clear();
    }
}
