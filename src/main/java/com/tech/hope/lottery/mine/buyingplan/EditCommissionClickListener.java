/*
 * Shows a dropdown of commission values, from 1 up to the commission limit loaded into
 * EditPlanActivity, beneath its commission view. If that limit is not above zero, a toast is shown
 * instead.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;
import android.widget.Toast;

import com.tech.hope.widget.SpinnerPopup;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.List;

class EditCommissionClickListener implements View.OnClickListener {
    final EditPlanActivity activity;

    EditCommissionClickListener(EditPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // commission stays 0 until EditPlanDetailsCallback parses the plan, so a tap before the
        // details arrive shows the toast.
        if (activity.commission > 0) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < activity.commission; i++) {
                items.add((i + 1) + "");
            }

            SpinnerPopup spinBackPopup = new SpinnerPopup(activity, items, activity.commissionWidth * 2,
                    17, true, 8);
            // The selection listener gets the same list, so the picked position maps straight back
            // to its label.
            spinBackPopup.setOnItemSelectListener(new EditCommissionSelectListener(this, items));
            spinBackPopup.showAsDropDown(activity.findViewById(R.id.buyplay_create_commission));
        } else {
            Toast.makeText(activity, "佣金值必须大于0", Toast.LENGTH_SHORT).show();
        }
    }
}
