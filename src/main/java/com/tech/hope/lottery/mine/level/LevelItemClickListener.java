/*
 * Opens LevelOrTaskDetailsActivity for a tapped row. On tab 0 the item comes from the host's
 * prizeList with prizetag 2, and on tab 1 from its taskList with prizetag 1. Nothing happens while
 * the matching list is null or empty, or when the tab index is anything else.
 */
package com.tech.hope.lottery.mine.level;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LevelItemClickListener implements AdapterView.OnItemClickListener {

    final MemberLevelActivity activity;

    LevelItemClickListener(MemberLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (activity.tabIndex == 0) {

            if (activity.prizeList != null && activity.prizeList.size() > 0) {

                Intent levelOrTaskIntent = new Intent(activity, LevelOrTaskDetailsActivity.class);
                // The row position is used directly as the list index, so the adapter's rows must
                // line up one-to-one with this list or get throws or returns the wrong item.
                levelOrTaskIntent.putExtra("task_detail", activity.prizeList.get(position));
                levelOrTaskIntent.putExtra("prizetag", 2);

                activity.startActivity(levelOrTaskIntent);
            }

        } else if (activity.tabIndex == 1) {

            if (activity.taskList != null && activity.taskList.size() > 0) {

                Intent levelOrTaskIntent = new Intent(activity, LevelOrTaskDetailsActivity.class);
                levelOrTaskIntent.putExtra("task_detail", activity.taskList.get(position));
                levelOrTaskIntent.putExtra("prizetag", 1);

                activity.startActivity(levelOrTaskIntent);
            }
        }
    }
}
