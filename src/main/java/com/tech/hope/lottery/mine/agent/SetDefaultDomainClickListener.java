/*
 * Asks the user to confirm making the domain at the stored position the default, in a two-button
 * dialog that touching outside cannot dismiss. The answer goes to DefaultDomainConfirmListener,
 * which reads this listener's adapter and position.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

import com.tech.hope.widget.TwoButtonDialog;

class SetDefaultDomainClickListener implements View.OnClickListener {
    
    final MyDomainListActivity.DomainListAdapter adapter;
    
    final int position;
    
    SetDefaultDomainClickListener(MyDomainListActivity.DomainListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        String message = "确认将域名 " + adapter.domains.get(position).getAccountName() + " 设置为默认域名?";
        TwoButtonDialog dlg = new TwoButtonDialog(adapter.activity, message, "取消", "确认");
        dlg.setListener(new DefaultDomainConfirmListener(this));
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        
    }
}
