/*
 * Click handler that opens a picker for its FilterDialog and registers a listener that writes the
 * result back into that dialog.
 */
package com.tech.hope.widget;

import android.view.View;

/**
 * 打开类型选择对话框的监听器
 */
class FilterOpenClickListener implements View.OnClickListener {
    final FilterDialog dialog;

    FilterOpenClickListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Mode 1 opens the type picker with server data, and mode 0 opens LotteryFilterDialog. Any other
        // mode does nothing.
        if (dialog.mode == 1) {
            AgentFilterTypeDialog typeDialog;
            // lotteryIndex marks the current row, and passing true makes the picker load its
            // entries from the server instead of a local array.
            typeDialog = new AgentFilterTypeDialog(dialog.context, dialog.lotteryIndex,
                    dialog.titleText, true);
            typeDialog.setListener(new DialogTypeSelectListener(this));
            typeDialog.show();
        } else if (dialog.mode == 0) {
            // Both the lottery index and the status index go in; RangeSelectListener later writes
            // all four returned values back.
            LotteryFilterDialog dialog2 = new LotteryFilterDialog(dialog.context, dialog.lotteryIndex,
                    dialog.statusIndex);
            dialog2.setOnFilterSelectListener(new RangeSelectListener(this));
            dialog2.show();
        }
    }
}
