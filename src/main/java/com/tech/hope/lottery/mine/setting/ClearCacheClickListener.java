/*
 * Click handler for the clear-cache row in SettingActivity. Without write permission it only
 * requests that permission; with it, it either reports completion or asks for confirmation through
 * CleanCacheDialog.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;
import android.widget.Toast;

import app.util.PermissionUtils;

class ClearCacheClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(PermissionUtils.hasWritePermission(activity)){
            // Compares the size text on screen, so a cache already shown as "0.00M" skips the
            // dialog and only reports that clearing is done.
            if (activity.cacheSizeText.getText().toString().equals("0.00M")) {
                Toast.makeText(activity, "缓存清理完成", Toast.LENGTH_SHORT).show();
            }else{
                CleanCacheDialog cleanCacheDialog = new CleanCacheDialog(activity);
                cleanCacheDialog.setListener(new ClearCacheDoneCallback(this));
                cleanCacheDialog.show();
            }

        }else{
            PermissionUtils.requestWritePermission(activity);
        }
    }
}
