/*
 * Finishes a logout request for SettingActivity. Success and failure alike close the loading
 * dialog and log the user out, and the reply body is never read.
 */
package com.tech.hope.lottery.mine.setting;

import app.network2.callback.StringCallback;

import okhttp3.Call;

class SettingCallback extends StringCallback {
  final SettingActivity activity;

  SettingCallback(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onError(Call call, Exception e, int id) {
    activity.dismissLoadingDialog();
    // Logout even on error.
    activity.logout();
  }

  @Override public void onResponse(String response, int id) {
    activity.dismissLoadingDialog();
    activity.logout();
  }
}
