/*
 * Opens rule or activity details in WebViewActivity for the tapped row and chooses the page by the
 * row's getCount value. This matches the labels in ActivityAdapter, where 1 and 2 show rule
 * details.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.commen.WebViewActivity;
import com.tech.jingcai.lottery.R;

import app.util.Constants;

class RuleClickListener implements View.OnClickListener {

    final ActivityListFragment.ActivityAdapter adapter;
    final int position;

    RuleClickListener(ActivityListFragment.ActivityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // getCount 1 and 2 open fixed article pages under Constants.baseUrl, with codes deyj and
        // jingj and hidetitle=1, titled by R.string.str_rule_detail. The row's own data is not
        // used for these.
        if (adapter.fragment.activities.get(position).getCount() == 1) {
            String url = Constants.baseUrl + "article/show/page?code=deyj&hidetitle=1";
            Intent intent = new Intent(adapter.fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("title", adapter.fragment.getString(R.string.str_rule_detail));
            intent.putExtra("url", url);
            adapter.fragment.startActivity(intent);
        } else if (adapter.fragment.activities.get(position).getCount() == 2) {
            String url = Constants.baseUrl + "article/show/page?code=jingj&hidetitle=1";
            Intent intent = new Intent(adapter.fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("title", adapter.fragment.getString(R.string.str_rule_detail));
            intent.putExtra("url", url);
            adapter.fragment.startActivity(intent);
        } else {// 查看活动规则
            Intent intent = new Intent(adapter.fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("title", "优惠活动");
            intent.putExtra("url", adapter.fragment.activities.get(position).getSummary());
            if (adapter.fragment.activities.get(position).getCount() == 3) {
                intent.putExtra("activity_id", adapter.fragment.activities.get(position).getTitle());
                intent.putExtra("activity_title", adapter.fragment.activities.get(position).getCode());
            }
            adapter.fragment.startActivity(intent);
        }

    }
}
