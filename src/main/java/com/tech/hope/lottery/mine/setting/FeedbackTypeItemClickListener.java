/*
 * Handles a tap on a feedback-type list item by storing its position in the activity's
 * selectedType and passing the same position to typeAdapter, so the stored choice and the marked
 * row stay in step.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;
import android.widget.AdapterView;

/** 反馈类型选择监听. */
class FeedbackTypeItemClickListener implements AdapterView.OnItemClickListener{

    final PostFeedbackActivity activity;

    FeedbackTypeItemClickListener(PostFeedbackActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 记录并选择显示
        activity.selectedType = position;
        activity.typeAdapter.setSelectedIndex(position);
    }

}
