/*
 * Reacts to the cache switch in settings. Turning it on shows a toast if write permission is
 * already held and otherwise requests it. Turning it off while permission is held asks the
 * activity for its storage permission dialog; without permission, turning it off does nothing.
 */
package com.tech.hope.lottery.mine.setting;

import android.widget.CompoundButton;
import android.widget.Toast;

import app.util.PermissionUtils;

/**
 * 保存记录
 */
class CacheCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    CacheCheckedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            if (PermissionUtils.hasWritePermission(this.activity)) {
                Toast.makeText(activity, "缓存功能已开启", Toast.LENGTH_SHORT).show();
            } else {
                PermissionUtils.requestWritePermission(this.activity);
            }
        } else {
            if (PermissionUtils.hasWritePermission(this.activity)) {
                activity.showStoragePermissionDialog();
            }
        }
    }
}
