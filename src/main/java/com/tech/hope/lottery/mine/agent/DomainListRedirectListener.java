/*
 * Opens MyDomainListActivity when the success dialog from DomainApplyCallback is confirmed, using
 * that callback's activity to build and start the Intent.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.Intent;

import com.tech.hope.widget.CommonCustomDialog;

class DomainListRedirectListener implements CommonCustomDialog.ConfirmListener {
    final DomainApplyCallback applyCallback;

    DomainListRedirectListener(DomainApplyCallback applyCallback) {
        this.applyCallback = applyCallback;
    }

    @Override
    public void onConfirm() {
        applyCallback.activity.startActivity(new Intent(applyCallback.activity, MyDomainListActivity.class));
    }
}
