/*
 * Opens BuyPlanFollowActivity for the tapped row of BuyPlanPartnerFragment, passing that plan's id
 * as the "plan_id" extra.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BettingListItemClickListener implements AdapterView.OnItemClickListener {
    final BuyPlanPartnerFragment fragment;

    BettingListItemClickListener(BuyPlanPartnerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps do nothing while plans is null or empty; otherwise position indexes plans directly,
        // so it must match the row order.
        if (fragment.plans != null && fragment.plans.size() > 0) {
            Intent intent = new Intent(fragment.getActivity(), BuyPlanFollowActivity.class);
            intent.putExtra("plan_id", fragment.plans.get(position).getPlanId());
            fragment.startActivity(intent);
        }
    }
}
