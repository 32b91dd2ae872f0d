/*
 * Handles connectivity changes, for which MainApplication registers it with CONNECTIVITY_ACTION.
 * When the active network is a connected Wi-Fi or mobile network, it asks VersionUpdateDialog to
 * download if ready; with no connected network it only logs.
 */
package com.tech.hope.lottery.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.update.dialog.VersionUpdateDialog;
import app.util.Logger;

public class NetworkBroadcastReceiver extends BroadcastReceiver {

    final private String tag = "NetworkBroadcastReceiver";

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(final Context context, Intent intent) {
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo info = cManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // A connected network of any other type falls through both branches and triggers
            // nothing, not even a log line.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                Logger.verbose(tag, "已连接wifi");
                VersionUpdateDialog.downloadIfReady(context);
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                Logger.verbose(tag, "已连接移动数据");
                VersionUpdateDialog.downloadIfReady(context);
            }
        } else {
            Logger.debug(tag, "未连接网络");
        }
    }

}
