/*
 * Opens FeedbackDetailActivity for the tapped row, passing that entry's id as the detail_id extra.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FeedbackListItemClickListener implements AdapterView.OnItemClickListener
{
    FeedbackListItemClickListener(FeedbackActivity context)
    {
        this.activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id)
    {
        // Taps are ignored while the list is null or empty, and the row index is used directly as
        // the list index.
        if (activity.feedbacks != null && activity.feedbacks.size() > 0)
        {
            Intent intent = new Intent(activity, FeedbackDetailActivity.class);
            intent.putExtra("detail_id",activity.feedbacks.get(index).getId());
            activity.startActivity(intent);
        }
    }

    final FeedbackActivity activity;
}
