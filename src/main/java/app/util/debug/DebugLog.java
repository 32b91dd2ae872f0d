/*
 * Writes error messages to the Android log under tag OkHttp while enabled is true.
 */
package app.util.debug;

import android.util.Log;

public class DebugLog {
    private static boolean enabled = false;

    public static void logError(String msg) {
        if (enabled) {
            Log.e("OkHttp", msg);
        }
    }
}
