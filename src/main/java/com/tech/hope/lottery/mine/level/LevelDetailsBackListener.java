/*
 * Click handler that finishes the details activity it holds, so the back control leaves the screen
 * and returns to the previous one.
 */
package com.tech.hope.lottery.mine.level;

import android.view.View;

/**
 * 点击后返回，关闭详情页
 */
class LevelDetailsBackListener implements View.OnClickListener {

    final LevelOrTaskDetailsActivity activity;

    LevelDetailsBackListener(LevelOrTaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
