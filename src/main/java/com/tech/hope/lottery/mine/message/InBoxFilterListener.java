package com.tech.hope.lottery.mine.message;

import com.tech.hope.widget.FilterPopupWindow;

/**
 * Takes the read status (first group) and the message type (second group) chosen in the filter
 * menu and reloads the inbox from page 0.
 */
class InBoxFilterListener implements FilterPopupWindow.FilterListener {

    final InBoxActivity activity;

    InBoxFilterListener(InBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterSelected(byte firstType, byte secondType, int thirdSelect) {
        activity.readFilter = firstType;
        activity.typeFilter = secondType;
        activity.pageIndex = 0;
        activity.showLoading();
        activity.loadMessages();
    }
}
