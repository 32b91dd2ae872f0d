/*
 * Click handler that finishes the member level activity it holds, closing that screen.
 */
package com.tech.hope.lottery.mine.level;

import android.view.View;

/**
 * 关闭按钮的监听器
 */
class MemberLevelCloseListener implements View.OnClickListener {

    final MemberLevelActivity activity;

    MemberLevelCloseListener(MemberLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
