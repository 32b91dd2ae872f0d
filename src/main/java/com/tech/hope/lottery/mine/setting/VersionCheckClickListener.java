/*
 * Starts an update check when clicked. It shows the loading dialog, creates the activity's
 * VersionManager once and reuses it, runs checkUpdate, and attaches a VersionCheckCallback.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

import com.tech.hope.version.versionutils.VersionManager;

class VersionCheckClickListener implements View.OnClickListener
{
    VersionCheckClickListener(SettingActivity context)
    {
        this.activity = context;
    }
    @Override
    public void onClick(View view)
    {
        activity.showLoadingDialog();
        if (activity.versionUpdater == null)
        {
            activity.versionUpdater = new VersionManager(activity);
        }
        activity.versionUpdater.checkUpdate();
        // Each click sets a new callback on the shared VersionManager, replacing the one from any
        // earlier click.
        activity.versionUpdater.setListener(new VersionCheckCallback(this));
    }

    final SettingActivity activity;
}
