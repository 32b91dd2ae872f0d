/*
 * Opens a spinner popup below the plan selector that lists planTitles, sized to the selectWidth
 * measured when the dialog gained focus; the chosen item goes to WheelSelectListener. Nothing
 * happens while no titles are loaded.
 */
package com.tech.hope.lottery.betting;

import android.view.Gravity;
import android.view.View;

import com.tech.hope.widget.SpinnerPopup;
import com.tech.jingcai.lottery.R;

class PlanSelectClickListener implements View.OnClickListener {

    final UsePlanDialog dialog;

    PlanSelectClickListener(UsePlanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.planTitles.size() > 0 && dialog.context != null) {
            SpinnerPopup popup = new SpinnerPopup(dialog.context, dialog.planTitles, dialog.selectWidth, Gravity.CENTER, false, 4);
            popup.setOnItemSelectListener(new WheelSelectListener(this));
            popup.showAsDropDown(dialog.findViewById(R.id.dialog_betting_useplay_select));
        }
    }
}
