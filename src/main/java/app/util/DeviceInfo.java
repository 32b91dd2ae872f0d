/*
 * Builds device and app identification strings from Build fields, the Android ID setting and the
 * package manager. deviceInfo logs model, manufacturer, OS release and SDK and returns them joined
 * by commas. appUid passes a fixed prefix, the constant and the Android ID to Md5Utils.md5, and
 * deviceId joins the Android ID with the build serial.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

public class DeviceInfo {
    private static final String DEFAULT_APP_UID = "12.6.6";

    public static String deviceInfo() {
        String phoneModel = android.os.Build.MODEL; // 手机型号
        String phoneMakers = android.os.Build.MANUFACTURER; // 手机厂商
        String phoneVersion = android.os.Build.VERSION.RELEASE; // 手机版本
        String sdkVersion = Build.VERSION.SDK; // 手机的sdk版本
        Logger.debug("VersionUtils", "手机型号：" + phoneModel + ", 手机厂商：" + phoneMakers + ", 系统版本：" + phoneVersion + ", "
                + "SDK版本：" + sdkVersion);
        return phoneModel + "," + phoneMakers + "," + phoneVersion + "," + sdkVersion;
    }

    public static String appUid(Context context) {
        String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        return Md5Utils.md5(("@appuid=" + DEFAULT_APP_UID + androidId));
    }

    public static String versionName(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed package lookup yields the placeholder -- instead of propagating the
            // exception.
            versionName = "--";
        }
        return versionName;
    }

    @SuppressLint("HardwareIds")
    public static String deviceId(Context context) {
        String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        // Plain concatenation with no separator, so a null Android ID appears as the text null.
        return androidId + android.os.Build.SERIAL;
    }
}
