/*
 * Shows the stored text in a one-button dialog, but only when the listener was built with type 3
 * and non-null text; any other type makes the click do nothing.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

import com.tech.hope.widget.CommonCustomDialog;

class DomainDetailClickListener implements View.OnClickListener {
    
    final MyDomainListActivity.DomainListAdapter adapter;
    
    final int type;
    
    final String text;
    
    DomainDetailClickListener(MyDomainListActivity.DomainListAdapter adapter, int type, String text) {
        this.adapter = adapter;
        this.type = type;
        this.text = text;
    }
    
    @Override
    public void onClick(View v) {
        if (type == 3) {
            if (text != null) {
                new CommonCustomDialog(adapter.activity, text, "确认").show();
            }
        }
    }
}
