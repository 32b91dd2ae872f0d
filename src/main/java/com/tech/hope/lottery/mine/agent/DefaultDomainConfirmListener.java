/*
 * Receives the answer from the confirmation dialog opened by SetDefaultDomainClickListener: choice
 * 1 sets the domain at the holder's stored position as default, and 0 or any other value does
 * nothing.
 */
package com.tech.hope.lottery.mine.agent;

import com.tech.hope.widget.TwoButtonDialog;

class DefaultDomainConfirmListener implements TwoButtonDialog.ChoiceListener {
    
    final SetDefaultDomainClickListener holder;
    
    DefaultDomainConfirmListener(SetDefaultDomainClickListener holder) {
        this.holder = holder;
    }
    
    @Override
    public void onChoice(int type) {
        switch (type) {
            case 1:
                holder.adapter.activity.setDefaultDomain(holder.adapter.domains.get(holder.position).getAccountName());
                break;
            case 0:
            default:
                break;
        }
    }
}
