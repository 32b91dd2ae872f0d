/*
 * Handles the two-button storage-permission prompt in SettingActivity. Choice 1 opens the system
 * app-details settings page, and any other choice sets the cache switch to match whether write
 * permission is actually held.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.util.PermissionUtils;

import com.tech.hope.widget.TwoButtonDialog;

class PermissionDialogListener implements TwoButtonDialog.ChoiceListener {
  final SettingActivity activity;

  PermissionDialogListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onChoice(int which) {
    if (which == 1) {
      final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      final Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
      intent.setData(uri);
      // Request code 25 identifies this return in the activity's onActivityResult.
      activity.startActivityForResult(intent, 25);
    } else {
      if (PermissionUtils.hasWritePermission(activity)) {
        activity.openCacheSwitch.setChecked(true);
      } else {
        activity.openCacheSwitch.setChecked(false);
      }
    }
  }
}
