/*
 * Finishes GeneralSettingActivity whenever the view this listener is attached to is clicked.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class GeneralSettingCloseListener implements View.OnClickListener
{
    GeneralSettingCloseListener(GeneralSettingActivity context)
    {
        this.activity = context;
    }
    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
    
    final GeneralSettingActivity activity;
}
