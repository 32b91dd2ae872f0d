/*
 * Opens BuyPlanFollowActivity for the tapped row of MyCreateFragment, passing that plan's id as
 * the "plan_id" extra.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CreateListItemClickListener implements AdapterView.OnItemClickListener {
    final MyCreateFragment fragment;

    CreateListItemClickListener(MyCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps do nothing while myPlans is null or empty; otherwise position indexes myPlans
        // directly, so it must match the row order.
        if (fragment.myPlans != null && fragment.myPlans.size() > 0) {
            Intent intent = new Intent(fragment.getActivity(), BuyPlanFollowActivity.class);
            intent.putExtra("plan_id", fragment.myPlans.get(position).getPlanId());
            fragment.startActivity(intent);
        }
    }
}
