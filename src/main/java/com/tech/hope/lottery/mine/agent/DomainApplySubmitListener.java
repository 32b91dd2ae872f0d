/*
 * Handles the apply button. The domain field is checked first. If it passes, a confirmation dialog
 * shows the domain, the chosen year count and the price text. Confirming in that dialog hands off
 * to the activity's submit.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class DomainApplySubmitListener implements View.OnClickListener {

    final PostApplyForDomainActivity activity;
    DomainApplySubmitListener(PostApplyForDomainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 先验证
        if (activity.validateDomain()){
            DomainApplyDialog dialog = new DomainApplyDialog(activity,
                    activity.domainEdit.getText().toString(),
                    activity.years[activity.selectedIndex] ,
                    activity.moneyView.getText().toString());
            dialog.setListener(new DomainDialogCallback(this));
            dialog.show();
        }
    }
}
