/*
 * Receives the update check result. It dismisses the loading dialog, and when no update is
 * reported it shows a dialog saying the app is already current; a found update gets no handling
 * here.
 */
package com.tech.hope.lottery.mine.setting;

import com.tech.hope.version.versionutils.VersionManager;
import com.tech.hope.widget.CommonCustomDialog;

class VersionCheckCallback implements VersionManager.UpdateListener
{
    VersionCheckCallback(VersionCheckClickListener context)
    {
        this.parent = context;
    }
    @Override
    public void onUpdateResult(boolean isUpdate)
    {
        parent.activity.dismissLoadingDialog();
        if (!isUpdate)
        {
            new CommonCustomDialog(parent.activity, "当前已经是最新版本", "好的").show();
        }
    }

    final VersionCheckClickListener parent;
}
