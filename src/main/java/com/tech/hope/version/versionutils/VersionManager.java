/*
 * Asks the server whether a newer app version exists. checkUpdate sends the current version name
 * as JSON and device fields as form parameters, then hands the reply to VersionResponseCallback.
 * That callback reads and writes this object's package-level fields (context, updateDialog,
 * listener) and the static forceUpdate and blocked flags. setListener has to be called before the
 * reply arrives for the result to reach the caller.
 */
package com.tech.hope.version.versionutils;

import android.content.Context;

import app.network2.OkHttpManager;
import app.util.Constants;
import app.util.DeviceInfo;
import app.update.dialog.VersionUpdateDialog;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionManager {
    String TAG = "VersionManager";
    Context context;
    VersionUpdateDialog updateDialog;
    UpdateListener listener;
    /**
     * Static, so the value from the latest response is seen by every instance; it is set only by
     * VersionResponseCallback.
     */
    static boolean forceUpdate;
    /**
     * Static, and in the code shown it is only ever set to true, by the callback when the error
     * code is 15999.
     */
    static boolean blocked;

    public static boolean isBlocked() {
        return blocked;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public interface UpdateListener {
        void onUpdateResult(boolean flag); //是否检查到新版本
    }

    /**
     * Calls the dialog's download method with the stored context; it does nothing until a response
     * has created updateDialog.
     */
    public void dismissUpdateDialog() {
        if (updateDialog != null && context != null) {
            updateDialog.download(context);
        }
    }

    public VersionManager(Context context) {
        this.context = context;
    }

    public void checkUpdate() {
        String url = Constants.baseUrl + "app/app/check-update";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "1");
            jsonObject.put("v", DeviceInfo.versionName(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String deviceInfo = DeviceInfo.deviceInfo();
        // Indexes 0 to 3 are read below, so DeviceInfo.deviceInfo() must return at least four
        // comma-separated parts. Otherwise ArrayIndexOutOfBoundsException is thrown before the
        // request is sent.
        String[] deviceSigns = deviceInfo.split(",");
        OkHttpManager.newFormRequest()
                .addParam("model", deviceSigns[0])
                .addParam("carrier", deviceSigns[1])
                .addParam("systemVer", deviceSigns[2])
                .addParam("sdk", deviceSigns[3])
                .addParam("deviceId", DeviceInfo.deviceId(context))
                .addParam("SKEY", DeviceInfo.appUid(context))
                .url(url)
                .tag(VersionManager.this)
                .content(jsonObject.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .enqueue(new VersionResponseCallback(this));

    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }
}
