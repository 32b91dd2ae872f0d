/*
 * Forwards each click on its view to SettingActivity.requestLogout and does nothing else.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class SettingActivityClickListener implements View.OnClickListener
{
    SettingActivityClickListener(SettingActivity context)
    {
        this.activity = context;
    }
    @Override
    public void onClick(View view)
    {
        activity.requestLogout();
    }
    
    final SettingActivity activity;
}
