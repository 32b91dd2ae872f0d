/*
 * Toggles select-all for the sent list. Each click flips batchMode. Turning it on adds every
 * message's name to selectedIds, and turning it off clears the set. The adapter's checkboxes then
 * follow the new batchMode. Nothing happens while messages is null.
 */
package com.tech.hope.lottery.mine.message;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {

    final HadSentActivity activity;

    SelectAllClickListener(HadSentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.messages != null) {
            activity.batchMode = !activity.batchMode;
            if (activity.batchMode) {
                for (int i = 0; i < activity.messages.size(); i++) {
                    activity.selectedIds.add(activity.messages.get(i).getName());
                }
            } else {
                activity.selectedIds.clear();
            }
            activity.adapter.setAllChecked(activity.batchMode);
        }
    }
}
