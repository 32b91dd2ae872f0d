/*
 * Handles the server reply to a clear-cache task request for SettingActivity. A zero errcode shows
 * a success toast, any other errcode is only logged, and a network failure shows the exception
 * message as an error toast.
 */
package com.tech.hope.lottery.mine.setting;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ClearCacheCallback extends StringCallback {
  final SettingActivity activity;

  ClearCacheCallback(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onError(Call call, Exception e, int id) {
    ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
  }

  @Override public void onResponse(String response, int id) {
    if (response == null) return;
    Logger.info("SettingsActivity", "用户清理缓存任务response: " + response);
    JSONObject object;
    try {
      object = new JSONObject(response);
      // getInt throws when errcode is missing, which lands in the catch below; that catch only
      // prints the trace and shows nothing to the user.
      int errCode = object.getInt("errcode");
      if (errCode == 0) {
        Toast.makeText(activity, "添加清除缓存任务成功", Toast.LENGTH_SHORT).show();
      } else {
        Logger.debug("SettingsActivity", "已添加过清除缓存任务");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
