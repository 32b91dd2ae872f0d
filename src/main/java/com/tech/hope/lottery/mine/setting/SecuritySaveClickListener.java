/*
 * Calls hideKeyboard and then finishes SettingSecurityActivity; this listener itself sends or
 * stores nothing.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class SecuritySaveClickListener implements View.OnClickListener
{
    SecuritySaveClickListener(SettingSecurityActivity context)
    {
        this.activity = context;
    }
    @Override
    public void onClick(View view)
    {
        activity.hideKeyboard();
        activity.finish();
    }

    final SettingSecurityActivity activity;
}
