/*
 * Opens NextDetailsActivity for one member row and passes that member's user id as the "user_id"
 * extra.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.Intent;
import android.view.View;

class MemberItemDetailClickListener implements View.OnClickListener {
    final MemberListActivity.MemberExpandableAdapter adapter;
    final int position;

    MemberItemDetailClickListener(MemberListActivity.MemberExpandableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, NextDetailsActivity.class);
        // The position is fixed when the listener is built, but the member is looked up in the
        // activity's members list at click time, so the click uses whatever entry sits at that
        // index then.
        intent.putExtra("user_id", adapter.activity.members.get(position).getUserId());
        adapter.activity.startActivity(intent);
    }
}
