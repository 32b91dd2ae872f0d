/*
 * Opens PostApplyForDomainActivity from the domain screen each time the view is clicked.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.Intent;
import android.view.View;

class PostApplyClickListener implements View.OnClickListener {
    
    final ExclusiveDomainNameActivity owner;
    
    PostApplyClickListener(ExclusiveDomainNameActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, PostApplyForDomainActivity.class);
        owner.startActivity(intent);
    }
}
