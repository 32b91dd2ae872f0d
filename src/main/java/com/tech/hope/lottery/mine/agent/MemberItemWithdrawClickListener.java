/*
 * Routes a member row's transfer action through the stored login and pay settings. When the user
 * is logged in, a pay value of "0" opens WithdrawBindCardActivity, and any other non-null value
 * opens TransferActivity for that member.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.mine.withdraw.WithdrawBindCardActivity;

class MemberItemWithdrawClickListener implements View.OnClickListener {
    final MemberListActivity.MemberExpandableAdapter adapter;
    final int position;

    MemberItemWithdrawClickListener(MemberListActivity.MemberExpandableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // If the user is not logged in, or the stored pay value is null, the click does nothing.
        if (AppPreferences.getInstance().isLoggedIn()) {
            String payPassword = AppPreferences.getInstance().getPay();
            if (payPassword != null) {
                if (payPassword.equals("0")) {
                    adapter.activity.startActivity(new Intent(adapter.activity, WithdrawBindCardActivity.class));
                } else {
                    Intent intent = new Intent(adapter.activity, TransferActivity.class);
                    // The member's id and username are read from the activity's members list at
                    // the fixed position, at the moment of the click.
                    intent.putExtra("user_id", adapter.activity.members.get(position).getUserId());
                    intent.putExtra("username", adapter.activity.members.get(position).getUsername());
                    adapter.activity.startActivity(intent);
                }
            }
        }
    }
}
