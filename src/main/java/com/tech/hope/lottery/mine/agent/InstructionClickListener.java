/*
 * Opens the step instruction article in WebViewActivity from the domain screen. It passes the
 * title string and a page URL on Constants.baseUrl with code=agent2 and hidetitle=1.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.Intent;
import android.view.View;

import app.util.Constants;

import com.tech.hope.lottery.commen.WebViewActivity;
import com.tech.jingcai.lottery.R;

class InstructionClickListener implements View.OnClickListener {
    
    final ExclusiveDomainNameActivity owner;
    
    InstructionClickListener(ExclusiveDomainNameActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        String url = Constants.baseUrl + "article/show/page?code=agent2&hidetitle=1";
        Intent intent = new Intent(owner, WebViewActivity.class);
        intent.putExtra("title", owner.getString(R.string.str_check_step_instruction));
        intent.putExtra("url", url);
        owner.startActivity(intent);
    }
}
