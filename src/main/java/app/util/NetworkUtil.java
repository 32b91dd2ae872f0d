package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's current connection.
 */
public class NetworkUtil {

    public static final int NETWORK_NONE = -1;

    /**
     * The type of the active connection (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, ...), or
     * NETWORK_NONE when nothing is connected.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType();
    }
}
