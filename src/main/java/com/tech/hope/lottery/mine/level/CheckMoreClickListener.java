/*
 * Opens LevelOrTaskCheckMoreActivity for a result with request code 21 and passes a "tasktag"
 * extra chosen from the host activity's current tab.
 */
package com.tech.hope.lottery.mine.level;

import android.content.Intent;
import android.view.View;

class CheckMoreClickListener implements View.OnClickListener {

    final MemberLevelActivity activity;

    CheckMoreClickListener(MemberLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent checkmore = new Intent(activity, LevelOrTaskCheckMoreActivity.class);

        // Tab 0 sends tag 2 and tab 1 sends tag 1; any other tab index starts the screen with no
        // tag at all.
        if (activity.tabIndex == 0) {
            checkmore.putExtra("tasktag", 2);
        } else if (activity.tabIndex == 1) {
            checkmore.putExtra("tasktag", 1);
        }

        activity.startActivityForResult(checkmore, 21);
    }
}
