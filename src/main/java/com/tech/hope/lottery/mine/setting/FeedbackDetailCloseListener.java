/*
 * Finishes FeedbackDetailActivity whenever the view this listener is attached to is clicked.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class FeedbackDetailCloseListener implements View.OnClickListener
{
    FeedbackDetailCloseListener(FeedbackDetailActivity context)
    {
        this.activity = context;
    }
    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final FeedbackDetailActivity activity;
}
