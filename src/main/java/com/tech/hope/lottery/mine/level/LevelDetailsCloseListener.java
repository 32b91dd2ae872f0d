/*
 * Click handler that finishes the details activity it holds, ending the screen the same way as the
 * back listener does.
 */
package com.tech.hope.lottery.mine.level;

import android.view.View;

/**
 * 点击后关闭详情页
 */
class LevelDetailsCloseListener implements View.OnClickListener {

    final LevelOrTaskDetailsActivity activity;

    LevelDetailsCloseListener(LevelOrTaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
