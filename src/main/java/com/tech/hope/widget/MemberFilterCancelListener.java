/*
 * Cancel button handler that closes its MemberFilterDialog without reporting any status.
 */
package com.tech.hope.widget;

import android.view.View;

class MemberFilterCancelListener implements View.OnClickListener {
    final MemberFilterDialog memberDialog;

    MemberFilterCancelListener(MemberFilterDialog memberDialog) {
        this.memberDialog = memberDialog;
    }

    @Override
    public void onClick(View v) {
        memberDialog.cancel();
    }
}
