package com.tech.hope.lottery.mine.recording;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Opens the single-bet details screen for a tapped row of the order's bet list. The row's entry in
 * activity.orders is passed as a Serializable extra along with the activity's logo. Empty lists
 * and null entries are ignored.
 */
class BettingOrderItemClickListener implements AdapterView.OnItemClickListener {

    final BettingOrderDetailsActivity activity;

    BettingOrderItemClickListener(BettingOrderDetailsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (activity.orders.size() > 0 && activity.orders.get(position) != null) {

            Intent intent = new Intent(activity, BettingDetailsActivity.class);

            Bundle bundle = new Bundle();

            bundle.putParcelable("logo", activity.logo);
            // The cast throws ClassCastException unless the element type implements Serializable.
            bundle.putSerializable("betting_detail", (Serializable) activity.orders.get(position));

            intent.putExtras(bundle);

            activity.startActivity(intent);
        }
    }
}
