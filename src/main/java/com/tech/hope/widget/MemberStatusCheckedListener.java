/*
 * Maps the checked radio button of the member filter to the status string "1", "2" or "3" and
 * stores it in the dialog's initialStatus.
 */
package com.tech.hope.widget;

import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

class MemberStatusCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MemberFilterDialog memberDialog;

    MemberStatusCheckedListener(MemberFilterDialog memberDialog) {
        this.memberDialog = memberDialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, such as -1 when the group is cleared, leaves initialStatus unchanged.
        switch (checkedId) {
            case R.id.member_filter_normal:
                memberDialog.initialStatus = String.valueOf(1);
                break;
            case R.id.member_filter_freeze:
                memberDialog.initialStatus = String.valueOf(2);
                break;
            case R.id.member_filter_disabled:
                memberDialog.initialStatus = String.valueOf(3);
                break;
        }
    }
}
