/*
 * Opens ReportActivity for one member row and sends the member's user id and username as the
 * "user_id" and "username" extras.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.Intent;
import android.view.View;

class MemberItemReportClickListener implements View.OnClickListener {
    final MemberListActivity.MemberExpandableAdapter adapter;
    final int position;

    MemberItemReportClickListener(MemberListActivity.MemberExpandableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ReportActivity.class);
        // Both extras are read from the same index of the activity's members list when the click
        // happens, not when the row was bound.
        intent.putExtra("user_id", adapter.activity.members.get(position).getUserId());
        intent.putExtra("username", adapter.activity.members.get(position).getUsername());
        adapter.activity.startActivity(intent);
    }
}
