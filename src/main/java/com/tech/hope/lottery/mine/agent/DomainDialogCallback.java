/*
 * Receives the confirmation dialog's choice and starts the domain submission only when the choice
 * is 1; any other value does nothing.
 */
package com.tech.hope.lottery.mine.agent;

class DomainDialogCallback implements DomainApplyDialog.OnSelectListener {

    final DomainApplySubmitListener owner;
    DomainDialogCallback(DomainApplySubmitListener owner){
        this.owner = owner;
    }

    @Override
    public void onSelected(int which) {
        if (which == 1) {
            owner.activity.submitDomain();
        }
    }

}
