/*
 * Confirm button handler: it passes both status strings to the dialog's listener when there is
 * one, and then closes the dialog either way.
 */
package com.tech.hope.widget;

import android.view.View;

class MemberFilterSureListener implements View.OnClickListener {
    final MemberFilterDialog memberDialog;

    MemberFilterSureListener(MemberFilterDialog memberDialog) {
        this.memberDialog = memberDialog;
    }

    @Override
    public void onClick(View v) {
        if (memberDialog.listener != null) {
            memberDialog.listener.onFilter(memberDialog.selectedStatus, memberDialog.initialStatus);
        }
        memberDialog.cancel();
    }
}
