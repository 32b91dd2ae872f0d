/*
 * Closes the settings screen on tap by finishing the SettingActivity passed to the constructor.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class SettingFinishClickListener implements View.OnClickListener {
  final SettingActivity activity;

  SettingFinishClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
