/*
 * Forwards a SectorMenu button press to BuyingPlanActivity, passing the button position unchanged
 * to handleMenuClick.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

class BuyingPlanSectorClickListener implements SectorMenu.OnButtonClickListener {
    final BuyingPlanActivity activity;

    BuyingPlanSectorClickListener(BuyingPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view, int position) {
        activity.handleMenuClick(position);
    }
}
