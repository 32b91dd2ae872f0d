/*
 * Opens a dropdown of commission choices under the commission view of CreatePlanActivity, or shows
 * a toast when the activity's count is not above zero.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;
import android.widget.Toast;

import com.tech.hope.widget.SpinnerPopup;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.List;

class CreateCommissionClickListener implements View.OnClickListener {
    final CreatePlanActivity activity;

    CreateCommissionClickListener(CreatePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.count > 0) {
            List<String> items = new ArrayList<>();
            // Builds labels "1" up to count; a count of 3 gives "1", "2", "3".
            for (int i = 0; i < activity.count; i++) {
                items.add((i + 1) + "");
            }

            // The popup is twice as wide as activity.commissionWidth.
            SpinnerPopup spinBackPopup = new SpinnerPopup(activity, items, activity.commissionWidth * 2,
                    17, true, 8);
            // The selection listener gets the same list, so a picked position maps straight back
            // to its label.
            spinBackPopup.setOnItemSelectListener(new CommissionOptionListener(this, items));
            spinBackPopup.showAsDropDown(activity.findViewById(R.id.buyplay_create_commission));
        } else {
            Toast.makeText(activity, "佣金值必须大于0", Toast.LENGTH_SHORT).show();
        }
    }
}
