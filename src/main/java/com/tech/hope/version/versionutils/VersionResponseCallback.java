/*
 * Interprets the version-check reply for a VersionManager. The reply's errcode picks the branch. A
 * code of 0 reads data.update; when an update exists, it records whether the update is forced and
 * shows a VersionUpdateDialog, and in either case it saves any apiurl domain. A code of 15999
 * marks the app blocked, and any other code goes to ErrorHandler. The listener receives false only
 * when the server reports no update; network errors, error codes and malformed JSON all report
 * true.
 */
package com.tech.hope.version.versionutils;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.Logger;
import app.util.ErrorHandler;
import app.update.dialog.VersionUpdateDialog;

import app.network2.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class VersionResponseCallback extends StringCallback {

    /**
     * The manager's fields are read and written directly, so this class relies on sharing
     * VersionManager's package.
     */
    final VersionManager manager;

    VersionResponseCallback(VersionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

        // Reports true here as well, the same value a found update gives.
        if (manager.listener != null) {
            manager.listener.onUpdateResult(true);
        }
        ErrorHandler.getInstance().showErrorToast(manager.context, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // A null body is ignored entirely, and the listener is not called.
        if (response != null) {
            Logger.debug(manager.TAG, "获取版本信息的response ：" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws JSONException when errcode is missing or not numeric; that lands
                // in the catch below, which reports true.
                int errcode = jsonObject.getInt("errcode"); //0表示无错误

                String errmsg = jsonObject.optString("errmsg");
                if (errcode == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // 1 means an update and 0 means none. Any other value skips both branches, so
                    // the listener is not called, though the domain is still saved.
                    int update = data.getInt("update");      //1表示需要更新
                    //有更新
                    if (update == 1) {
                        //获取新版本名字,URL,等信息
                        String name = data.optString("version");
                        String desc = data.optString("desc");         //描述,即版本更新说明
                        String url = data.optString("downurl");        //跳转下载apk地址
                        // optString returns an empty string for a missing key, so a reply without
                        // these keys still reaches the dialog with empty values.
                        String fileName = data.optString("url");

                        // getInt throws if "required" is absent, so no dialog is shown,
                        // forceUpdate keeps its old value and the catch reports true.
                        int required = data.getInt("required");
                        // Only exactly 1 forces the update; any other value, such as 0 or 2,
                        // clears forceUpdate.
                        if (required == 1) //1(需要强制);0(不需要强制);
                        {
                            VersionManager.forceUpdate = true;
                        }
                        else
                        {
                            VersionManager.forceUpdate = false;
                        }

                        if (name != null && url != null && fileName != null) {
                            manager.updateDialog = new VersionUpdateDialog(manager.context, name, desc, url, fileName, required);
                            manager.updateDialog.show();
                        }
                        //是否检查到新版本{true;检测到新版本;false;未检测到新版本}
                        if (manager.listener != null) {
                            manager.listener.onUpdateResult(true);
                        }
                    } else if (update == 0) {
                        if (manager.listener != null) {
                            manager.listener.onUpdateResult(false);
                        }
                    }

                    //保存多域名信息
                    SharedPreferences preferences = manager.context.getSharedPreferences("domins", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // Read from the top level of the reply, not from data, and saved only when
                    // non-empty; a missing or empty apiurl leaves the earlier default_domin in
                    // place.
                    String domin = jsonObject.optString("apiurl");          //域名信息
                    if (domin != null && !domin.equals("")) {
                        editor.putString("default_domin", domin);
                    }
                    editor.apply();
                } else if (errcode == 15999) {
                    // Sets the static flag exposed by VersionManager.isBlocked; nothing in the
                    // shown code resets it.
                    VersionManager.blocked = true;
                    if (manager.listener != null)
                    {
                        manager.listener.onUpdateResult(true);
                    }
                    ErrorHandler.getInstance().handleErrorCode(manager.context, errcode, errmsg);
                } else {
                    if (manager.listener != null)
                    {
                        manager.listener.onUpdateResult(true);
                    }
                    ErrorHandler.getInstance().handleErrorCode(manager.context, errcode, errmsg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                if (manager.listener != null) {
                    manager.listener.onUpdateResult(true);
                }
            }
        }
    }
}
