/*
 * Opens the row's activity page in WebViewActivity when the row image is tapped.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.commen.WebViewActivity;

class DetailClickListener implements View.OnClickListener {

    final ActivityListFragment.ActivityAdapter adapter;
    final int position;
    DetailClickListener(ActivityListFragment.ActivityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // 直接查看活动内容

        Intent intent = new Intent(adapter.fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("title", "优惠活动");
        // getSummary supplies the page URL. Only rows with getCount 3 also carry activity_id and
        // activity_title, taken from getTitle and getCode as in ApplyClickListener.
        intent.putExtra("url", adapter.fragment.activities.get(position).getSummary());
        if (adapter.fragment.activities.get(position).getCount() == 3) {
            intent.putExtra("activity_id", adapter.fragment.activities.get(position).getTitle());
            intent.putExtra("activity_title", adapter.fragment.activities.get(position).getCode());
        }
        adapter.fragment.startActivity(intent);
    }
}
