/*
 * Opens MyDomainListActivity from the domain screen each time the view is clicked.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.Intent;
import android.view.View;

class MyDomainClickListener implements View.OnClickListener {
    
    final ExclusiveDomainNameActivity owner;
    
    MyDomainClickListener(ExclusiveDomainNameActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, MyDomainListActivity.class);
        owner.startActivity(intent);
    }
}
