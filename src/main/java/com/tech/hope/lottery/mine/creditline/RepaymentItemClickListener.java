/*
 * Toggles one repayment row on tap and keeps four parts of RepaymentActivity state in step: the
 * row's checkbox, checkedStates by position, the running selectedCount and the selectedIds set. It
 * then shows the new total in totalView.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.tech.jingcai.lottery.R;

import java.util.HashSet;

/**
 * Toggles the selection state of a repayment record row.
 */
class RepaymentItemClickListener implements AdapterView.OnItemClickListener {
    final RepaymentActivity activity;

    RepaymentItemClickListener(RepaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBox select = (CheckBox) view.findViewById(R.id.item_creditline_repayment_select);
        if (select.isChecked()) {
            select.setChecked(false);
            activity.checkedStates.remove(position);
            // borrowAmount must parse as a whole number, or parseInt throws NumberFormatException.
            // For example, checking rows of 100 and 50 gives 150, and unchecking the 100 row then
            // leaves 50.
            activity.selectedCount -= Integer.parseInt(activity.records.get(position)
                    .getBorrowAmount());
            activity.selectedIds.remove(activity.records.get(position).getId());
        } else {
            select.setChecked(true);
            activity.checkedStates.put(position, true); // maintain selection state
            activity.selectedCount += Integer.parseInt(activity.records.get(position)
                    .getBorrowAmount());
            // The id set is created on the first selection only.
            if (activity.selectedIds == null) {
                activity.selectedIds = new HashSet<String>();
            }
            activity.selectedIds.add(activity.records.get(position).getId());
        }
        activity.totalView.setText(" " + activity.selectedCount + " ");
    }
}
